// Stand-in for Google Mobile Ads: events of a full-screen ad.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
