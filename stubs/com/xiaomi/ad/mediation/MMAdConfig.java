// Xiaomi ad SDK stand-in, not the real SDK: what an ad request asks for.
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {
    public enum Orientation { ORIENTATION_VERTICAL, ORIENTATION_HORIZONTAL }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public Orientation videoOrientation;

    public void setInsertActivity(Activity activity) {
    }
}
