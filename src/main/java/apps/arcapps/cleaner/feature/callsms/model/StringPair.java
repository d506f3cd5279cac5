/*
 * An immutable pair of strings, first and second, each set once by the constructor and returned
 * unchanged by its getter.
 */
package apps.arcapps.cleaner.feature.callsms.model;

public final class StringPair {

    private final String first;
    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return first;
    }

    public final String getSecond() {
        return second;
    }
}
