package apps.arcapps.cleaner.data.repo;

import java.util.HashMap;
import java.util.Map;

/**
 * Each group has a fixed code string, and that string is what the database stores and queries by.
 */
public enum AppGroup {

    /**
     * Reserved for apps that are not system apps.
     */
    USER("user"),

    /**
     * Reserved for pre-installed apps.
     */
    PREINSTALLED("pre-installed"),

    /**
     * Reserved for other system apps.
     */
    SYSTEM("system");

    private final String code;

    /**
     * Lookup from code to group, filled once when the enum class loads.
     */
    private static Map<String, AppGroup> groupsByCode = null;
    static {
        groupsByCode = new HashMap<>();
        for (AppGroup g : values()) {
            groupsByCode.put(g.code, g);
        }
    }

    AppGroup(String code) {
        this.code = code;
    }

    /**
     * Returns null for a null or unknown code.
     */
    public static AppGroup fromCode(String code) {
        return groupsByCode.get(code);
    }

    public final String getCode() {
        return code;
    }
}
