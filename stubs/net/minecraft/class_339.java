package net.minecraft;

/** Stand-in for the game's ClickableWidget: a box with a message. */
public abstract class class_339 {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** A click at a point inside the widget. */
    public void method_25348(double mouseX, double mouseY) {
    }
}
