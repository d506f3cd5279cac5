/*
 * Groups the two callback interfaces that ProcessAdapter calls back through: one for a row's check
 * change, one for the trailing boost row.
 */
package apps.arcapps.cleaner.feature.memory;

/**
 * Callbacks from the process list to the memory screen.
 */
public final class MemoryCallbacks {

    /**
     * Only a namespace for the interfaces; it is never instantiated.
     */
    private MemoryCallbacks() {
    }

    /**
     * A row's check flag was flipped; info already holds the new state.
     */
    public interface ProcessCheckCallback {
        void onProcessChecked(ProcessInfo info);
    }

    /**
     * The power boost entry below the list was tapped.
     */
    public interface BoostCallback {
        void onBoost();
    }
}
