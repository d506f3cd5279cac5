/*
 * Holds one call-log row: an id, name, number, date and time strings and a call-type icon id, all
 * fixed at construction, plus a selection flag that alone can change.
 */
package apps.arcapps.cleaner.feature.callsms.model;

public final class CallRecord {

    private final long id;
    private final String name;
    private final String number;
    private final String date;
    /**
     * The call type's icon as a drawable resource id, or 0 for none.
     */
    private final int typeIcon;
    private final String time;
    /**
     * The only mutable field, read and written through getSelected and setSelected; every new
     * record starts unselected.
     */
    private boolean selected = false;

    /**
     * Stores the arguments as given, with no checks, so any of the strings may be null.
     */
    public CallRecord(long id, String name, String number, String date,
                      int typeIcon, String time) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.date = date;
        this.typeIcon = typeIcon;
        this.time = time;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getNumber() {
        return number;
    }

    public final String getDate() {
        return date;
    }

    public final int getTypeIcon() {
        return typeIcon;
    }

    public final String getTime() {
        return time;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
