/*
 * Keeps the game's activity, config and listener in static fields that init sets, and hands every
 * SDK message to that listener, so init must run before anything is sent.
 */
package cn.norrovia.base;

import android.app.Activity;

import com.eclipsesource.json.JsonObject;

/** The SDK's link to the game. */
public class NorroViaManager {
    public interface GameListener {
        void onMessage(String event, JsonObject data);
    }

    private static Activity gameActivity;
    private static GameListener gameListener;

    public static void init(Activity activity, JsonObject config, GameListener listener) {
        gameActivity = activity;
        ULConfig.configJsonObject = config;
        gameListener = listener;
    }

    public static Activity getGameActivity() {
        return gameActivity;
    }

    public static void sendMessageToGame(String event, JsonObject data) {
        // Throws NullPointerException if init never ran, because gameListener is still null.
        gameListener.onMessage(event, data);
    }
}
