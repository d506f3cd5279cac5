/*
 * A NamedItem that adds nothing, passing its value straight to the base constructor.
 */
package apps.arcapps.cleaner.feature.callsms.model;

public class SimpleNamedItem extends NamedItem {
    public SimpleNamedItem(String value) {
        super(value);
    }
}
