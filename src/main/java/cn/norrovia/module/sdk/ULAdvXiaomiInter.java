/*
 * Shows fullscreen interstitial ads from the Xiaomi mediation SDK for one ad key, reporting each
 * stage to ULAdvManager and ULAdvRecord. Nothing is preloaded. Each showAdv call checks for a game
 * activity and the flag stored by receiveInitState. It then builds a new
 * MMAdFullScreenInterstitial with its config and two listeners, and starts a load. The load
 * listener shows the ad as soon as it arrives. The interaction listener reports show, click and
 * close, pauses and resumes sound, and keeps the opened flag and the historyAd list current until
 * the ad closes or fails to render.
 */
package cn.norrovia.module.sdk;

import android.app.Activity;

import cn.norrovia.base.ULConfig;
import cn.norrovia.base.ULLog;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.adv.ULAdvRecord;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏广告（全屏）
 */

public class ULAdvXiaomiInter extends ULAdvObjectBase {
    private static final String TAG = "ULAdvXiaomiInter";

    public ULAdvXiaomiInter(String advKey) {
        // The third argument joins the simple class name, "_" and the key, so key "a1" gives
        // "ULAdvXiaomiInter_a1".
        super(advKey, ULAdvManager.typeExp.inter.name(), String.format("%s%s%s", ULAdvXiaomiInter.class.getSimpleName(), "_", advKey));
        setStatisticsAdvertiser("ULXiaomiAdv");
        setStatisticsType(ULAdvManager.oldTypeExp.interstitial.name());
    }

    @Override
    public String getMainClassName() {
        // Reports the ULAdvXiaomi class name, not this class's own name.
        return ULAdvXiaomi.class.getSimpleName();
    }

    @Override
    protected void receiveMainActivityCreate() {

    }

    private MMAdFullScreenInterstitial mmAdFullScreenInterstitial;
    private MMAdConfig adConfig;
    /**
     * Holds ads that have loaded and not yet closed or failed to render, so that onDisposeModule
     * can destroy any that are left.
     */
    private List<MMFullScreenInterstitialAd> historyAd = new ArrayList<MMFullScreenInterstitialAd>();
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener adListener;
    /**
     * showAdv assigns this after adListener but before calling load, so it is set by the time the
     * loaded callback attaches it to the ad.
     */
    private MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener interactionListener;

    @Override
    protected void loadAdv() {
    }

    @Override
    protected void initAdv(){
        // Only sets preload state 1 and fetches no ad, because loading happens inside showAdv;
        // receiveSetVersion and a successful receiveInitState both call this.
        setPreLoadState(1);
    }

    @Override
    protected void receiveSetVersion(){
        initAdv();
    }

    @Override
    public String onJsonAPI(String jsonData) {
        return null;
    }

    @Override
    public String onJsonRpcCall(String args) {
        return null;
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject data) {
        return null;
    }

    /**
     * showAdv resets this for each show, so at most one click per show reaches ULAdvManager.
     */
    private boolean clicked = false;

    // 用于外部触发广告展示，每次展示时重新加载广告
    @Override
    public void showAdv(JsonObject showData) {
        final Activity mainActivity = NorroViaManager.getGameActivity();
        if (mainActivity == null) {
            ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "主activity未创建，无法展示插屏广告", getArg()));
            ULLog.e(TAG, "主activity未创建，无法展示插屏广告");
            return;
        }
        // initState comes from receiveInitState; when it is false the request is reported as
        // skipped with the caller's showData and no load starts.
        if (!initState) {
            ULLog.e(TAG, "sdk未初始化，或初始化失败");
            ULAdvManager.onAdvObjectLifeCycleSkip(getAdvKey(), "sdk未初始化，或初始化失败", showData);
            return;
        }
        ULAdvManager.onAdvObjectLifeCycleRequest(getAdvKey());
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", getArg()));
        clicked = false;
        // The callbacks below read the stored showData when they report, so it must be set before
        // the load begins.
        setShowData(showData);
        setOpened(true);

        // A fresh SDK object is created for every show, and onCreate runs before load is called on
        // it.
        mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(mainActivity, getArg());
        mmAdFullScreenInterstitial.onCreate();

        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.setInsertActivity(mainActivity);

        // Reads screen_orientation from the config with "portrait" as the default; any other
        // value, such as "landscape", selects horizontal video.
        if (ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "screen_orientation", "portrait").equals("portrait")) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        }

        adListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                ULLog.i(TAG, "onFullScreenInterstitialAdLoaded");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", "onFullScreenInterstitialAdLoaded", getArg()));

                // Each loaded ad is recorded once so that onDisposeModule can destroy it if still open.
                if (!historyAd.contains(ad)) {
                    historyAd.add(ad);
                }

                // The interaction listener is attached before showAd so that onAdShown and later
                // events reach it, and the game activity is fetched again at display time.
                ad.setInteractionListener(interactionListener);
                ad.showAd(NorroViaManager.getGameActivity());
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                String str = error.toString();
                ULLog.e(TAG, "onFullScreenInterstitialAdLoadError:" + str);
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", "onFullScreenInterstitialAdLoadError", getArg(), str));
                // A load error stores the message, adds one to this key's fail count and then
                // skips the show with the saved showData.
                onLoadFailMsg = str;
                ULAdvManager.addAdvFailCount(getAdvKey());
                advSkip(getShowData(), str);
            }
        };

        interactionListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                ULLog.i(TAG, "onAdShown:");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", "onAdShown", getArg()));
                ULAdvManager.onAdvObjectLifeCycleShow(getAdvKey(), "show adv success", null, getShowData());
                setOpened(true);
                ULAdvManager.pauseSound();
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                ULLog.i(TAG, "onAdClicked");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", "onAdClicked", getArg()));
                if (!clicked) {
                    clicked = true;
                    ULAdvManager.onAdvObjectLifeCycleClick(getAdvKey(), "click adv", null, getShowData());
                }
            }


            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                ULLog.i(TAG, "onAdVideoComplete");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", "onAdVideoComplete", getArg()));
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                ULLog.i(TAG, "onAdClosed");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", "onAdClosed", getArg()));
                // On close, the opened flag is cleared, the ad is dropped from the history and
                // destroyed, sound resumes, and only then is the close reported.
                setOpened(false);
                historyAd.remove(ad);
                ad.onDestroy();
                ULAdvManager.resumeSound();
                ULAdvManager.onAdvObjectLifeCycleClose(getAdvKey(), getShowData());
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                ULLog.i(TAG, "onAdVideoSkipped");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", "onAdVideoSkipped", getArg()));
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
                // For example, code 5 with msg "x" gives "渲染失败:code=5;msg=x".
                String str = "渲染失败:code=" + code + ";msg=" + msg;
                ULLog.e(TAG, "onAdRenderFail:" + str);
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", "onVideoAdFailed", getArg(), str));
                onLoadFailMsg = str;
                setOpened(false);
                historyAd.remove(ad);
                ad.onDestroy();
                // The failure message is sent to the "eventShowXiaomiAdvCallBack" event first, and
                // then the show is skipped the same way as after a load error.
                dispatchFailMsgToMc("eventShowXiaomiAdvCallBack", str);
                advSkip(getShowData(), str);
            }
        };
        mmAdFullScreenInterstitial.load(adConfig, adListener);
    }

    @Override
    public void closeAdv(JsonValue data) {
    }

    @Override
    public void receiveInitState(boolean initSuccess) {
        // The stored flag gates every later showAdv call; a false result leaves the preload state
        // unchanged.
        initState = initSuccess;
        if (initState) {
            initAdv();
        }
    }

    @Override
    public void onInitModule() {
    }

    @Override
    public void onDisposeModule() {
            // Destroys each ad still in the history, that is, every ad that was loaded but never
            // closed or failed to render, and then empties the list.
            for (MMFullScreenInterstitialAd ad : historyAd) {
                ad.onDestroy();
            }
            historyAd.clear();
    }
}
