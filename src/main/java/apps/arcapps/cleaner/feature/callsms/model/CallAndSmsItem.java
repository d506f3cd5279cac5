package apps.arcapps.cleaner.feature.callsms.model;

/**
 * A named entry tied to an icon resource id and a Type. Only the selection flag can change, and it starts
 * false.
 */
public class CallAndSmsItem extends NamedItem {

    private boolean selected = false;
    private final int iconRes;
    private final Type type;

    public CallAndSmsItem(int iconRes, String value, Type type) {
        super(value);
        this.iconRes = iconRes;
        this.type = type;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final Type getType() {
        return type;
    }

    /**
     * ALL sits alongside the call kinds (OUTGOING to MISSED) and the SMS kinds (SMS_SENT to
     * SMS_DRAFT).
     */
    public enum Type {
        ALL,
        OUTGOING,
        INCOMING,
        MISSED,
        SMS_SENT,
        SMS_RECEIVED,
        SMS_ERROR,
        SMS_DRAFT
    }
}
