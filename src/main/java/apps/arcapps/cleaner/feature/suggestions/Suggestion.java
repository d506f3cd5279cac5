/*
 * Immutable card data: the feature tag plus the texts and icon to show, all public final fields
 * set once by the constructor without checks.
 */
package apps.arcapps.cleaner.feature.suggestions;

/**
 * One feature suggestion card on a result screen. The tag names the feature a tap opens.
 */
public final class Suggestion {

    /**
     * Each value names one feature a card can open; a new feature needs a value here before a card
     * can point to it.
     */
    public enum SuggestionTag {
        POWER_BOOST,
        JUNK_CLEAN,
        GAME_BOOST,
        APP_MANAGER,
        QUIET_NOTIFICATION,
        WIDGET,
        HISTORY_CLEAN
    }

    public final SuggestionTag tag;
    public final String title;
    public final String description;
    public final String actionText;
    public final int iconRes;

    public Suggestion(SuggestionTag tag, String title, String description, String actionText, int iconRes) {
        this.tag = tag;
        this.title = title;
        this.description = description;
        this.actionText = actionText;
        this.iconRes = iconRes;
    }
}
