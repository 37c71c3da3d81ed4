package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/** Stand-in for the game's CyclingButtonWidget: each press moves to the next value and shows "label: value". */
public class class_5676<T> extends class_4264 {
    private final class_2561 label;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final class_5679<T> callback;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 label, class_5677<T> builder,
                       class_5679<T> callback) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = builder.values;
        this.valueToText = builder.valueToText;
        this.callback = callback;
        this.value = builder.initial != null ? builder.initial : values.get(0);
        showValue();
    }

    /** On/off values, ON first. */
    public static class_5677<Boolean> method_32613(boolean initial) {
        return new class_5677<Boolean>(on -> class_2561.method_43471(on ? "options.on" : "options.off"))
                .method_32624(true, false)
                .method_32619(initial);
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) {
        return new class_5677<>(valueToText);
    }

    @Override
    public void method_25306() {
        // This always steps forward; the game's button steps back instead while Shift is held, and
        // a mouse scroll cycles it too.
        value = values.get((values.indexOf(value) + 1) % values.size());
        showValue();
        callback.onValueChange(this, value);
    }

    private void showValue() {
        // The label always shows with the value; the game's builder can be told to omit the label
        // and show the value alone.
        method_25355(class_2561.method_43469("options.generic_value", label, valueToText.apply(value)));
    }

    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    /** Builder. */
    public static final class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private List<T> values = List.of();
        private T initial;

        private class_5677(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        @SafeVarargs
        public final class_5677<T> method_32624(T... values) {
            return method_32620(List.of(values));
        }

        public class_5677<T> method_32620(Collection<T> values) {
            this.values = List.copyOf(values);
            return this;
        }

        public class_5677<T> method_32619(T initial) {
            this.initial = initial;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label,
                                          class_5679<T> callback) {
            return new class_5676<>(x, y, width, height, label, this, callback);
        }
    }
}
