/*
 * Tracks every ad object by key in a static map that ULAdvObjectBase's constructor fills, and
 * passes a module's init result to that module's objects. Each ad step becomes one advLifeCycle
 * message to the game, and the same route carries pauseSound and resumeSound. Failures are also
 * counted per key; both maps are static and shared by every caller.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.NorroViaManager;

import com.eclipsesource.json.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** Keeps the ad objects and tells the game each step of their ads. */
public class ULAdvManager {
    public enum typeExp { inter }
    public enum oldTypeExp { interstitial }

    /**
     * Keyed by advKey, so an object created later with the same key replaces the earlier one and
     * alone gets later init results.
     */
    static final Map<String, ULAdvObjectBase> advObjects = new HashMap<>();
    static final Map<String, Integer> advFailCounts = new HashMap<>();

    /**
     * Matches on the main class name, so ULAdvXiaomi's result reaches every registered object that
     * returns "ULAdvXiaomi", including objects registered before this init.
     */
    public static void onMainClassInitState(String mainClassName, boolean initSuccess) {
        for (ULAdvObjectBase advObject : advObjects.values()) {
            if (advObject.getMainClassName().equals(mainClassName)) {
                advObject.receiveInitState(initSuccess);
            }
        }
    }

    public static void onAdvObjectLifeCycleRequest(String advKey) {
        sendLifeCycle(advKey, "request", null, null);
    }

    /**
     * advData is dropped; only msg and showData reach the game.
     */
    public static void onAdvObjectLifeCycleShow(String advKey, String msg, JsonObject advData, JsonObject showData) {
        sendLifeCycle(advKey, "show", msg, showData);
    }

    public static void onAdvObjectLifeCycleClick(String advKey, String msg, JsonObject advData, JsonObject showData) {
        sendLifeCycle(advKey, "click", msg, showData);
    }

    public static void onAdvObjectLifeCycleClose(String advKey, JsonObject showData) {
        sendLifeCycle(advKey, "close", null, showData);
    }

    public static void onAdvObjectLifeCycleSkip(String advKey, String msg, JsonObject showData) {
        sendLifeCycle(advKey, "skip", msg, showData);
    }

    /**
     * Builds {advKey, state} and adds msg and showData only when they are non-null. For example, a
     * close for key k with no show data sends advLifeCycle {"advKey":"k","state":"close"}.
     */
    private static void sendLifeCycle(String advKey, String state, String msg, JsonObject showData) {
        JsonObject data = new JsonObject().add("advKey", advKey).add("state", state);
        if (msg != null) {
            data.add("msg", msg);
        }
        if (showData != null) {
            data.add("showData", showData);
        }
        NorroViaManager.sendMessageToGame("advLifeCycle", data);
    }

    public static void addAdvFailCount(String advKey) {
        // merge starts a missing key at 1 and adds 1 otherwise, so two failures for "k" leave 2.
        advFailCounts.merge(advKey, 1, Integer::sum);
    }

    public static void pauseSound() {
        NorroViaManager.sendMessageToGame("pauseSound", new JsonObject());
    }

    public static void resumeSound() {
        NorroViaManager.sendMessageToGame("resumeSound", new JsonObject());
    }
}
