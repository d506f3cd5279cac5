/*
 * Builds the ordered list of feature suggestions for the screen a flow ends on. Two flags, read
 * from the global preferences when an instance is created, decide whether the quiet-notification
 * and widget items appear. Each screen type has its own fixed order. Private helpers build each
 * Suggestion from a tag, three localized strings and an icon. The JUNK and POWER_BOOST lists leave
 * out their own feature, and every tag used here has a case in the fragment's openSuggestion.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.content.Context;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.suggestions.Suggestion.SuggestionTag;
import apps.arcapps.cleaner.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public final class FeatureSuggestionsManager {
    /**
     * The quiet-notification item shows only on devices that support it and while the feature is
     * off. The preference defaults to false, so an unset value still shows the item.
     */
    private boolean showQuietNotification = DeviceUtils.supportsQuietNotifications() && !GlobalPreferences.INSTANCE.getBoolean("quiet_notifications_enabled", false);
    /**
     * The widget item shows while the widget toggle is off or has never been set.
     */
    private boolean showWidget = !GlobalPreferences.INSTANCE.getBoolean("pref_key_toggle_widget", false);

    /**
     * Each screen needs a case in getSuggestions, otherwise it reaches the throwing default.
     */
    public enum ScreenType {
        MEMORY,
        JUNK,
        POWER_BOOST,
        CALL_SMS
    }

    /**
     * For example, MEMORY with both flags true gives quiet notification, power boost, junk clean,
     * widget, game boost and app manager, which is six items; with both flags false it gives four.
     * The capacity of 5 is only a starting size, so six items still fit.
     */
    public final List<Suggestion> getSuggestions(ScreenType screenType, Context context) {
        ArrayList<Suggestion> suggestions;
        switch (screenType) {
            case MEMORY:
                suggestions = new ArrayList<>(5);
                if (showQuietNotification) {
                    suggestions.add(quietNotificationSuggestion(context));
                }
                suggestions.add(powerBoostSuggestion(context));
                suggestions.add(junkCleanSuggestion(context));
                if (showWidget) {
                    suggestions.add(widgetSuggestion(context));
                }
                suggestions.add(gameBoostSuggestion(context));
                suggestions.add(appManagerSuggestion(context));
                break;
            // JUNK leaves out junk clean. With both flags on it lists quiet notification, power
            // boost, widget, game boost and app manager.
            case JUNK:
                suggestions = new ArrayList<>(5);
                if (showQuietNotification) {
                    suggestions.add(quietNotificationSuggestion(context));
                }
                suggestions.add(powerBoostSuggestion(context));
                if (showWidget) {
                    suggestions.add(widgetSuggestion(context));
                }
                suggestions.add(gameBoostSuggestion(context));
                suggestions.add(appManagerSuggestion(context));
                break;
            // POWER_BOOST leaves out power boost and puts app manager before game boost.
            case POWER_BOOST:
                suggestions = new ArrayList<>(5);
                if (showQuietNotification) {
                    suggestions.add(quietNotificationSuggestion(context));
                }
                suggestions.add(junkCleanSuggestion(context));
                if (showWidget) {
                    suggestions.add(widgetSuggestion(context));
                }
                suggestions.add(appManagerSuggestion(context));
                suggestions.add(gameBoostSuggestion(context));
                break;
            // CALL_SMS starts with history clean, built inline because no other screen uses it,
            // and places the optional items last instead of first.
            case CALL_SMS:
                suggestions = new ArrayList<>(5);
                suggestions.add(new Suggestion(SuggestionTag.HISTORY_CLEAN, context.getString(R.string.feature_suggestions_title_history_clean), context.getString(R.string.feature_suggestions_desc_history_clean), context.getString(R.string.feature_suggestions_history_clean), R.drawable.icon_complete_historyclean));
                suggestions.add(junkCleanSuggestion(context));
                suggestions.add(appManagerSuggestion(context));
                if (showQuietNotification) {
                    suggestions.add(quietNotificationSuggestion(context));
                }
                if (showWidget) {
                    suggestions.add(widgetSuggestion(context));
                    break;
                }
                break;
            default:
                throw new IllegalArgumentException("Screen '" + screenType.name() + "' not supported.");
        }
        return suggestions;
    }

    /**
     * Each helper reads its strings through the given context at call time, so the text follows
     * that context's resources.
     */
    private static Suggestion junkCleanSuggestion(Context context) {
        return new Suggestion(SuggestionTag.JUNK_CLEAN, context.getString(R.string.feature_suggestions_title_junk), context.getString(R.string.feature_suggestions_desc_junk), context.getString(R.string.feature_suggestions_action_junk), R.drawable.icon_complete_junkclean);
    }

    private static Suggestion gameBoostSuggestion(Context context) {
        return new Suggestion(SuggestionTag.GAME_BOOST, context.getString(R.string.feature_suggestions_title_game), context.getString(R.string.feature_suggestions_desc_game), context.getString(R.string.feature_suggestions_action_game), R.drawable.icon_complete_gamebooster);
    }

    private static Suggestion appManagerSuggestion(Context context) {
        return new Suggestion(SuggestionTag.APP_MANAGER, context.getString(R.string.feature_suggestions_title_app_mgr), context.getString(R.string.feature_suggestions_desc_app_mgr), context.getString(R.string.feature_suggestions_action_app_mgr), R.drawable.icon_complete_appmanager);
    }

    private static Suggestion quietNotificationSuggestion(Context context) {
        return new Suggestion(SuggestionTag.QUIET_NOTIFICATION, context.getString(R.string.feature_suggestions_title_quiet_notification), context.getString(R.string.feature_suggestions_desc_quiet_notification), context.getString(R.string.feature_suggestions_action_quiet_notification), R.drawable.icon_complete_mutenotification);
    }

    private static Suggestion powerBoostSuggestion(Context context) {
        return new Suggestion(SuggestionTag.POWER_BOOST, context.getString(R.string.feature_suggestions_title_power_boost), context.getString(R.string.feature_suggestions_desc_power_boost), context.getString(R.string.feature_suggestions_action_power_boost), R.drawable.icon_complete_powerboost);
    }

    private static Suggestion widgetSuggestion(Context context) {
        return new Suggestion(SuggestionTag.WIDGET, context.getString(R.string.feature_suggestions_title_widget), context.getString(R.string.feature_suggestions_desc_widget), context.getString(R.string.feature_suggestions_action_widget), R.drawable.icon_complete_widget);
    }
}
