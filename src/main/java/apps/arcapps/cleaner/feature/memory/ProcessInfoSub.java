/*
 * Plain record; being Serializable lets it travel inside an Intent extra or a Bundle.
 */
package apps.arcapps.cleaner.feature.memory;

import java.io.Serializable;

/**
 * The part of a ProcessInfo that is handed to the kill task and the result screen.
 */
public class ProcessInfoSub implements Serializable {
    public boolean check;
    public int pid;
    public String processName;
}
