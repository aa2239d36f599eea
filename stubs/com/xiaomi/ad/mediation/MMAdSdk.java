// Xiaomi ad SDK stand-in, not the real SDK: its init succeeds when an app id is given.
package com.xiaomi.ad.mediation;

public class MMAdSdk {
    public static boolean init(String appId) {
        return !appId.isEmpty();
    }
}
