// Stand-in for Google's UMP consent SDK: the update needs a network, as the SDK's does, and is
// stored with the app like the SDK's, so consent from an earlier session still counts; the form
// counts as answered, so ads may be requested once it is done; privacy options are required only
// in the EEA.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private final SharedPreferences stored;

    ConsentInformation(Context context) {
        stored = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Like the SDK, the answer comes later on the main thread, not inside this call.
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                onFailure.onConsentInfoUpdateFailure(new FormError(2, "No network to update the consent information"));
                return;
            }
            // Only the debug geography decides the region: a request without debug settings counts
            // as outside the EEA, while the SDK locates the device itself.
            boolean eea = params.debugSettings != null
                    && params.debugSettings.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
            stored.edit().putBoolean("updated", true)
                    .putString("privacyOptions", (eea ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED).name())
                    .apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    /**
     * True after any successful update, whatever the user chose; the SDK answers from the consent
     * status.
     */
    public boolean canRequestAds() {
        return stored.getBoolean("updated", false);
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.valueOf(stored.getString("privacyOptions", PrivacyOptionsRequirementStatus.UNKNOWN.name()));
    }
}
