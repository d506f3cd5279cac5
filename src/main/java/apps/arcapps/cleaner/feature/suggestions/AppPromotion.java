/*
 * Immutable value holding a promoted app's package name, title, description and icon resource.
 * Everything is fixed in the constructor, with no checks on the values, and only read back through
 * the getters.
 */
package apps.arcapps.cleaner.feature.suggestions;

/**
 * A promoted app shown as a banner among the suggestions; a tap is handled by package name.
 */
public final class AppPromotion {
    private final String packageName;
    private final String title;
    private final String description;
    private final int iconRes;

    public AppPromotion(String packageName, String title, String description, int iconRes) {
        this.packageName = packageName;
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }
}
