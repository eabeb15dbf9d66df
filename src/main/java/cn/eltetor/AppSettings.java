package cn.eltetor;

/**
 * Choices the user made in this run of the app: whether video may play over the mobile network.
 */
public class AppSettings {

    private static AppSettings instance;
    public boolean allowMobileNetPlay;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /** Takes back the permission to play over the mobile network. */
    public static synchronized void reset() {
        if (instance != null) {
            instance.allowMobileNetPlay = false;
        }
    }

    /** Drops the settings; the next getInstance starts afresh. */
    public static synchronized void clear() {
        instance = null;
    }
}
