/*
 * Writes info and error lines straight to android.util.Log under the given tag.
 */
package cn.norrovia.base;

import android.util.Log;

/** The SDK's log. */
public class ULLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
