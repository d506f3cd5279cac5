/*
 * Mutable holder for one process row; its fields are public and are read and written directly
 * rather than through accessors.
 */
package apps.arcapps.cleaner.feature.memory;

import android.content.pm.ResolveInfo;

/**
 * A running app offered for boosting: its process, the activity that resolves its package, its
 * memory in kilobytes once measured, and whether it is selected.
 */
public class ProcessInfo {
    /**
     * -9999 when the entry comes from the installed packages and has no real process id.
     */
    public int processId;
    public String processName;
    public ResolveInfo resolveInfo;
    /**
     * Kilobytes; 0 until measured.
     */
    public long memory;
    /**
     * Starts true, so every new row is selected until it is unticked.
     */
    public boolean check = true;

    public ProcessInfo(int processId, String processName, ResolveInfo resolveInfo) {
        this.processId = processId;
        this.processName = processName;
        this.resolveInfo = resolveInfo;
    }
}
