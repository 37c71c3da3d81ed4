package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's World: its entities and its time, which the client's tick advances. */
public class class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    public long time;

    public long method_8510() {
        return time;
    }
}
