package net.minecraft;

/** Stand-in for the game's EntityRenderer: it keeps one state and refills it for each entity it renders. */
public class class_897 {
    protected final class_898 dispatcher;
    private final class_10017 state;

    public class_897(class_898 dispatcher, class_10017 state) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    public class_10017 method_62425(class_1297 entity, float tickDelta) {
        method_62354(entity, state, tickDelta);
        return state;
    }

    public void method_62354(class_1297 entity, class_10017 state, float tickDelta) {
        state.field_53332 = dispatcher.method_23168(entity);
        state.field_53330 = entity.height;
        state.field_53338 = null;
    }
}
