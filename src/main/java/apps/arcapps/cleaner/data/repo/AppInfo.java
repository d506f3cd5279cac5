package apps.arcapps.cleaner.data.repo;

/**
 * Data class for {@link android.content.pm.ApplicationInfo}
 * Each group has different meaning regarding this app.
 *
 * @see AppGroup
 */
public final class AppInfo {

    private final String name;
    private final String packageName;
    /**
     * These fields are mutable, but their setters are package-private, so only this package can
     * change them.
     */
    private boolean enabled;
    private long size;
    private long firstInstallTime;
    /**
     * May be null when built from a stored code that matches no group.
     */
    private final AppGroup group;

    AppInfo(String packageName, String name, AppGroup group) {
        this.name = name;
        this.packageName = packageName;
        this.group = group;
    }

    /**
     * Returns name of this app. It is the human readable form.
     *
     * @return app name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Returns package name of this app. It is the machine readable unique identifier.
     * There aren't two apps with same package name.
     *
     * @return package name that uniquely identifies each app.
     */
    public final String getPackageName() {
        return packageName;
    }

    /**
     * Whether this app is enabled or disabled. Disabled means this app is not functional.
     * Some pre-installed apps may be considered disabled.
     *
     * @return True if app is enabled otherwise False.
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the size of this app.
     *
     * @return size of app in bytes.
     */
    public final long getSize() {
        // Stays 0 unless a builder set it.
        return size;
    }

    /**
     * Returns the first time this app was installed into the device.
     * This may be considered as pre-installation time for pre-installed apps.
     *
     * @return unix time in milliseconds.
     */
    public final long getFirstInstallTime() {
        return firstInstallTime;
    }

    /**
     * Returns the group this app belongs to.
     *
     * @return group of this app.
     */
    public final AppGroup getGroup() {
        return group;
    }

    final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    final void setSize(long size) {
        this.size = size;
    }

    final void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    /**
     * Fills one instance in place. build returns that same instance, so a setter called after
     * build also changes the built object, and repeated build calls return the same object.
     */
    public static final class AppInfoBuilder {

        private AppInfo appInfo;

        /**
         * The group is not checked and may be null.
         */
        public AppInfoBuilder(String packageName, String name, AppGroup group) {
            appInfo = new AppInfo(packageName, name, group);
        }

        public final AppInfoBuilder setEnabled(boolean enabled) {
            appInfo.setEnabled(enabled);
            return this;
        }

        public final AppInfoBuilder setSize(long size) {
                appInfo.setSize(size);
                return this;
        }

        public final AppInfoBuilder setFirstInstallTime(long time) {
            appInfo.setFirstInstallTime(time);
            return this;
        }

        /**
         * Returns the shared instance, not a copy.
         */
        public final AppInfo build() {
                return appInfo;
        }
    }
}
