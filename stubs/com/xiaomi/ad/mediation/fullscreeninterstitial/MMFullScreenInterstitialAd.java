// Xiaomi ad SDK stand-in, not the real SDK: a loaded ad, shown as a blank full-screen dialog.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);
        void onAdClicked(MMFullScreenInterstitialAd ad);
        void onAdVideoComplete(MMFullScreenInterstitialAd ad);
        void onAdClosed(MMFullScreenInterstitialAd ad);
        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);
    }

    private final MMAdConfig config;
    private FullScreenInterstitialAdInteractionListener listener;
    private Dialog dialog;

    MMFullScreenInterstitialAd(MMAdConfig config) {
        this.config = config;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            listener.onAdRenderFail(this, -100, "no activity to show on");
            return;
        }
        boolean horizontal = config.videoOrientation == MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        dialog = new Dialog(activity);
        dialog.getWindow().getDecorView().setOnClickListener(v -> listener.onAdClicked(this));
        dialog.setOnDismissListener(d -> listener.onAdClosed(this));
        dialog.show();
        dialog.getWindow().setLayout(horizontal ? config.imageHeight : config.imageWidth,
                horizontal ? config.imageWidth : config.imageHeight);
        listener.onAdShown(this);
    }

    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
