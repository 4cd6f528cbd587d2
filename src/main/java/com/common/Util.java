/*
 * Builds a default ad request with no extra options or targeting.
 */
package com.common;

import com.google.android.gms.ads.AdRequest;

public class Util {
    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}
