package app.picker;

/**
 * One screen-wide receiver of back presses and of a revoked incoming message. A screen that needs
 * them sets its own subclass as the instance and clears it when it goes.
 */
public abstract class StaticStore {
    private static StaticStore instance;

    public static StaticStore getInstance() {
        return instance;
    }

    public static void setInstance(StaticStore store) {
        instance = store;
    }

    public abstract void handleBack();

    public abstract void onMessageRevoked();
}
