package net.minecraft;

/** Stand-in for the game's SliderWidget: a value from 0 to 1 that follows the click across its width. */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        field_22753 = Math.min(1.0, Math.max(0.0, (mouseX - x) / width));
        method_25344();
        method_25346();
    }
}
