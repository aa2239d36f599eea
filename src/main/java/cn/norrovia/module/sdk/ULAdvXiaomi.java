/*
 * Starts the Xiaomi ad SDK with xiaomi_app_id from the config, defaulting to an empty string. It
 * logs the result and passes it to every ad object whose main class name is ULAdvXiaomi.
 * NorroViaManager.init must run first, or the config lookup gets a null object.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.base.ULConfig;
import cn.norrovia.base.ULLog;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.utils.ULTool;

import com.xiaomi.ad.mediation.MMAdSdk;

/** The Xiaomi module's main class. */
public class ULAdvXiaomi {
    private static final String TAG = "ULAdvXiaomi";

    public void onInitModule() {
        boolean success = MMAdSdk.init(ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "xiaomi_app_id", ""));
        ULLog.i(TAG, "onInitModule:" + success);
        ULAdvManager.onMainClassInitState(ULAdvXiaomi.class.getSimpleName(), success);
    }
}
