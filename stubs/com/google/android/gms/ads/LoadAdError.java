// Stand-in for Google Mobile Ads: why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError {
    public static final int ERROR_CODE_NO_FILL = 3;
    /**
     * Public fields here; the SDK's class exposes getCode() and getMessage() instead.
     */
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
