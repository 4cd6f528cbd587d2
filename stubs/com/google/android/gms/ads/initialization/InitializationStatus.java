// Stand-in for Google Mobile Ads: the status handed to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

/**
 * An empty class here; the SDK's is an interface with getAdapterStatusMap().
 */
public class InitializationStatus {
}
