// Xiaomi ad SDK stand-in, not the real SDK: an ad error.
package com.xiaomi.ad.mediation;

public class MMAdError {
    private final int code;
    private final String message;

    public MMAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "MMAdError code=" + code + ", message=" + message;
    }
}
