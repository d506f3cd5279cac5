package apps.arcapps.cleaner.data.repo;

import java.util.List;

public interface AppRepository {

    /**
     * Inserts, updates or deletes records to match source data.
     * Fires on insert/remove events if there's a listener attached.
     *
     * @param sourceData source list.
     */
    void sync(List<AppInfo> sourceData);

    /**
     * Retrieve all records from a group.
     *
     * @param group group to read
     * @return list of apps.
     */
    List<AppInfo> getAppsByGroup(AppGroup group);

    /**
     * Returns apps whose group is any of the given groups.
     */
    List<AppInfo> getAppsByGroups(AppGroup... groups);

    /**
     * The listener is told about inserts and removals made through the repository.
     */
    void addListener(AppChangeListener listener);

    void removeListener(AppChangeListener listener);
}
