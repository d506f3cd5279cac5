/*
 * Holds call records grouped by entry type and returns the list for one type.
 */
package apps.arcapps.cleaner.feature.callsms;

import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem.Type;
import apps.arcapps.cleaner.feature.callsms.model.CallRecord;

import java.util.ArrayList;
import java.util.HashMap;

public final class CallAndSmsItemMap {

    /**
     * The capacity is only a starting size; setTypeMap replaces the whole map and stores the
     * caller's instance itself.
     */
    private HashMap<Type, ArrayList<CallRecord>> typeMap = new HashMap<>(7);

    public final void setTypeMap(HashMap<Type, ArrayList<CallRecord>> map) {
        typeMap = map;
    }


    public final ArrayList<CallRecord> getItemsByType(Type type) {
        // Returns null for a type that has no entry.
        return typeMap.get(type);
    }
}
