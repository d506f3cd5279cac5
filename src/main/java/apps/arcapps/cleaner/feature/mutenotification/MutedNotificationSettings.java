/*
 * Process-wide holder of the quiet-mode switch and the muted package set, both persisted through
 * GlobalPreferences. The muted set is loaded into memory once, at the first getInstance, and every
 * change writes through to PackageStorage. A set that was never saved differs from an empty one:
 * until setMutedPackages saves a set, mutePackage and unmutePackage do nothing. Static helpers
 * check listener access, build the settings intent, and enable or disable
 * CleanerNotificationListenerService.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.service.CleanerNotificationListenerService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MutedNotificationSettings {
    /**
     * Returned by getDefaultPackages; nothing in this class mutes these packages on its own.
     */
    private static final String[] defaultPackages = new String[]{"com.facebook.katana", "com.facebook.lite", "com.instagram.android", "com.snapchat.android", "com.skype.raider", "com.whatsapp", "com.google.android.gm", "com.google.android.apps.inbox", "com.twitter.android",};
    private static MutedNotificationSettings instance = null;
    /**
     * Read once at construction; setQuietEnabled updates this copy and the preference together.
     */
    private boolean quietEnabled = GlobalPreferences.INSTANCE.getBoolean("quiet_notifications_enabled", false);
    private final PackageStorage storage = new PreferencesPackageStorage();
    /**
     * isMuted and getMutedPackages read only this copy, never storage.
     */
    private final HashSet<String> mutedPackages;

    public static MutedNotificationSettings getInstance() {
        if (instance == null) {
            synchronized (MutedNotificationSettings.class) {
                if (instance == null) {
                    instance = new MutedNotificationSettings();
                }
            }
        }
        return instance;
    }

    private MutedNotificationSettings() {
        Set<String> loadPackages = this.storage.loadPackages();
        // A never-saved set becomes an empty in-memory set, while hasNoStoredPackages keeps
        // reporting it as missing.
        this.mutedPackages = loadPackages != null ? new HashSet<>(loadPackages) : new HashSet<>();
    }

    public final void setQuietEnabled(boolean enabled) {
        this.quietEnabled = enabled;
        GlobalPreferences.INSTANCE.putBoolean("quiet_notifications_enabled", enabled);
    }

    public final boolean isQuietEnabled() {
        return this.quietEnabled;
    }

    /**
     * Reads storage on every call. It is true only while loadPackages returns null, so a saved
     * empty set counts as stored.
     */
    public final boolean hasNoStoredPackages() {
        return this.storage.loadPackages() == null;
    }

    public static List<String> getDefaultPackages() {
        return Arrays.asList(defaultPackages);
    }

    public final boolean isMuted(String packageName) {
        return this.mutedPackages.contains(packageName);
    }

    /**
     * Returns a copy in HashSet iteration order, which is unspecified.
     */
    public final List<String> getMutedPackages() {
        return new ArrayList<>(this.mutedPackages);
    }

    /**
     * Duplicates in the list collapse. Saving makes the set stored, which enables mutePackage and
     * unmutePackage.
     */
    public final void setMutedPackages(List<String> list) {
        this.mutedPackages.clear();
        this.mutedPackages.addAll(list);
        this.storage.savePackages(new HashSet<>(list));
    }

    public final void mutePackage(String packageName) {
        if (!hasNoStoredPackages()) {
            this.mutedPackages.add(packageName);
            this.storage.addPackage(packageName);
        }
    }

    public final void unmutePackage(String packageName) {
        if (!hasNoStoredPackages()) {
            this.mutedPackages.remove(packageName);
            this.storage.removePackage(packageName);
        }
    }

    public static boolean isListenerEnabled(Context context) {
        String string = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // The setting lists the enabled listener components; a null value reads as not enabled.
        return string != null && string.contains(context.getPackageName());
    }

    public static Intent createListenerSettingsIntent() {
        return new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
    }

    public static void setListenerEnabled(boolean enabled, Context context) {
        // DONT_KILL_APP keeps the app process from being killed.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, CleanerNotificationListenerService.class), enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
