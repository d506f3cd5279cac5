/*
 * Holds one string value, set in the constructor and read through a final getter.
 */
package apps.arcapps.cleaner.feature.callsms.model;

public class NamedItem {

    private final String value;

    public NamedItem(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
