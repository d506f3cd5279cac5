package apps.arcapps.cleaner.feature.callsms.model;

/**
 * One call or message. Every field is fixed except the selection flag, which starts false and is
 * toggled through setSelected.
 */
public final class CallRecord {

    private final long date;
    private final String number;
    private final String name;
    private final String label;
    /**
     * The type is kept as a raw int. Nothing here maps it to CallAndSmsItem.Type.
     */
    private final int type;
    private final String content;
    private boolean selected = false;

    public CallRecord(long date, String number, String name, String label,
                      int type, String content) {
        this.date = date;
        this.number = number;
        this.name = name;
        this.label = label;
        this.type = type;
        this.content = content;
    }

    public final long getDate() {
        return date;
    }

    public final String getNumber() {
        return number;
    }

    public final String getName() {
        return name;
    }

    public final String getLabel() {
        return label;
    }

    public final int getType() {
        return type;
    }

    public final String getContent() {
        return content;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
