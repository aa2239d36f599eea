/*
 * Shares the config given to NorroViaManager.init, which stays null until init runs.
 */
package cn.norrovia.base;

import com.eclipsesource.json.JsonObject;

/** The game's config. */
public class ULConfig {
    static JsonObject configJsonObject;

    public static JsonObject getConfigJsonObject() {
        return configJsonObject;
    }
}
