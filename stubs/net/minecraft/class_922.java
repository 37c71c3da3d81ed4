package net.minecraft;

/** Stand-in for the game's LivingEntityRenderer. */
public class class_922 extends class_897 {
    public class_922(class_898 dispatcher, class_10042 state) {
        super(dispatcher, state);
    }

    /** The game's bridge from the entity renderer's update to the living one. */
    @Override
    public void method_62354(class_1297 entity, class_10017 state, float tickDelta) {
        method_62355((class_1309) entity, (class_10042) state, tickDelta);
    }

    public void method_62355(class_1309 entity, class_10042 state, float tickDelta) {
        super.method_62354(entity, state, tickDelta);
    }
}
