/*
 * Immutable holder that ad views bind from: the texts are read through the getters, and a click is
 * passed on by calling clickAction.perform().
 */
package apps.arcapps.cleaner.ad;

/**
 * An ad the app shows in its own views: its texts and what a click on it does.
 */
public class NativeAdData {

    public interface ClickAction {
        void perform();
    }

    private final String title;
    private final String description;
    private final String actionText;
    /**
     * In ChargeAd's default ad this calls the promotion item's own click listener.
     */
    public final ClickAction clickAction;

    public NativeAdData(String title, String description, String actionText, ClickAction clickAction) {
        this.title = title;
        this.description = description;
        this.actionText = actionText;
        this.clickAction = clickAction;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getActionText() {
        return actionText;
    }
}
