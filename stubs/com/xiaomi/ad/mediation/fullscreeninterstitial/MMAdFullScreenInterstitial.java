// Xiaomi ad SDK stand-in, not the real SDK: loads an interstitial for a tag id.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    private final String tagId;

    public MMAdFullScreenInterstitial(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    // answers on the main looper, as a network load would
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (tagId.isEmpty()) {
                listener.onFullScreenInterstitialAdLoadError(new MMAdError(-1, "no ad for an empty tag id"));
            } else {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(config));
            }
        });
    }
}
