/*
 * A fixed ad switch: the placements of AdType are all on except GAME_APP, and there is never any
 * remote configuration.
 */
package apps.arcapps.cleaner.ad;

/**
 * Which ad placements the app has and whether each one is on.
 */
public final class AdConfig {

    public enum AdType {
        HOME_DIALOG, JUNK_BANNER, MEMORY_BANNER, POWER_BANNER, CHARGE_BANNER, GAME_BANNER, GAME_APP
    }

    private static AdConfig instance;

    public static synchronized AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /**
     * Only creates the shared instance; no settings are loaded.
     */
    public static void init() {
        getInstance();
    }

    /**
     * For example, CHARGE_BANNER gives true and GAME_APP gives false.
     */
    public static boolean isAdEnabled(AdType adType) {
        return adType != AdType.GAME_APP;
    }

    public static boolean isEnabled(AdType adType) {
        return isAdEnabled(adType);
    }

    public static boolean hasRemoteConfig() {
        return false;
    }
}
