/*
 * Runs the launch screen: it gathers ad consent through the User Messaging Platform, starts the
 * Mobile Ads SDK when ads may be requested, loads one interstitial, makes sure the bundled SQLite
 * database exists in the app's databases folder, then shows the ad or opens HomeActivity. Control
 * moves through callbacks: consent leads to the SDK start, the SDK start leads to the ad load, and
 * either load outcome leads to checkDatabaseThenGoOn, which copies the database if needed before
 * the ad step. Dismissing the ad opens HomeActivity, which is told whether privacy options are
 * required. It also records in shared preferences whether the app version changed since the last
 * run.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.common.HomeActivity;
import com.common.Util;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fields hold the loaded ad, the database location and the handler whose delayed steps onDestroy
 * cancels.
 */
public class SplashScreen extends Activity {

    /**
     * Set when an interstitial loads and cleared when it is dismissed; null means the ad step goes
     * straight to HomeActivity.
     */
    private InterstitialAd mInterstitialAd;
    private static String DB_NAME = "htmldatabase.db";
    /**
     * Built in onCreate as the app's databases folder with a trailing slash, so DB_NAME can be
     * appended directly.
     */
    String DB_PATH;
    /**
     * Created only when a delayed step is posted and stays null otherwise, which onDestroy checks.
     */
    private Handler handler;
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 0;
    private FirebaseAnalytics firebaseAnalytics;
    private ConsentInformation consentInformation;
    private final String TAG = SplashScreen.class.getSimpleName();
    /**
     * Guards initializeMobileAdsSdk, which can be reached both from the consent callback and
     * directly from requestConsent when earlier consent already allows ads.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    /**
     * Static so other screens can read it after this activity finishes; true when the stored
     * version differs from BuildConfig.VERSION_NAME.
     */
    public static boolean isNewUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestWindowFeature must run before setContentView, so these window changes come
            // first; a failure is logged and the splash still shows.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.splashscreen);

        // Starts the asynchronous consent and ad chain that ends in navigation; the rest of
        // onCreate does not wait for it.
        requestConsent();

        // Fixed path to the app's private databases folder; checkDatabase and copydatabase both
        // build on it.
        DB_PATH = "/data/data/" + getApplicationContext().getPackageName() + "/databases/";
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        try {
            // A failure to start the service is logged and does not stop the splash.
            Intent intent = new Intent(this, StickyService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        String versionCode = prefs.getString("version", "1.0");
        // On first run the stored value defaults to "1.0", so this counts as an update unless
        // BuildConfig.VERSION_NAME is "1.0".
        isNewUpdate = !(versionCode.equals(BuildConfig.VERSION_NAME));
        editor.putString("version", BuildConfig.VERSION_NAME);
        // commit writes synchronously, so the new version is stored before onCreate returns.
        editor.commit();

    }

    /**
     * Builds the request with EEA debug geography and a test device, asks for a consent update,
     * and shows a form if one is required. Paths that cannot lead to an ad load call
     * checkDatabaseThenGoOn, so the splash does not wait for an ad that will never be requested.
     */
    private void requestConsent() {
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("59E87C1835290517D4B296626783AB3D")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(TAG, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                } else {
                                    // No ads may be asked for, so the splash goes on without them.
                                    checkDatabaseThenGoOn();
                                }
                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                    // Without earlier consent the SDK is not started below, so the splash goes on
                    // without ads.
                    if (!consentInformation.canRequestAds()) {
                        checkDatabaseThenGoOn();
                    }
                });

        // canRequestAds reflects consent from an earlier session, so the SDK can start at once
        // without waiting for the update; the AtomicBoolean makes a second call from the callback
        // return early.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    /**
     * getAndSet(true) returns the prior value, so only the first call goes on and any later call
     * sees true and returns.
     */
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The move to HomeActivity depends on this load: both its success and failure
                // callbacks lead to checkDatabaseThenGoOn, which shows the ad or navigates.
                requestNewInterstitial();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending step of a splash that is gone must not open HomeActivity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Passes whether privacy options are required so HomeActivity can offer them; finish removes
     * the splash from the back stack.
     */
    protected void openHomeScreen() {
        Intent i = new Intent(SplashScreen.this, HomeActivity.class);
        i.putExtra("isPrivacyOptionsRequired", consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
        startActivity(i);
        finish();
    }

    /**
     * Loads only when no ad is held. Both callbacks continue to checkDatabaseThenGoOn, so the
     * splash moves on whether or not an ad arrives.
     */
    private void requestNewInterstitial() {
        if (mInterstitialAd == null) {
            InterstitialAd.load(this, getString(R.string.interstitial_id), Util.getAdRequest(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The ad is stored before checkDatabaseThenGoOn, which reads mInterstitialAd
                    // to decide between showing it and opening HomeActivity.
                    mInterstitialAd = interstitialAd;
                    checkDatabaseThenGoOn();
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            // Set the ad reference to null so you don't show the ad a second time.
                            super.onAdDismissedFullScreenContent();
                            mInterstitialAd = null;
                            // When an ad was shown, this is the point where the splash moves on:
                            // the user has closed the ad.
                            openHomeScreen();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    checkDatabaseThenGoOn();
                }
            });
        }
    }


    /**
     * If the database file does not open, it is copied from resources and the ad step follows the
     * copy; otherwise the ad step runs at once. Example: on a first install the file is absent, so
     * createdatabase runs copydatabase, which calls showInterstitialAds(true) after writing.
     */
    private void checkDatabaseThenGoOn() {
        if (!checkDatabase(DB_PATH + DB_NAME)) {
            createdatabase();
        } else {
            showInterstitialAds(true);
        }
    }

    /**
     * Checks again before copying, so a call when the database already opens does nothing;
     * exceptions from the copy are logged.
     */
    public void createdatabase() {
        if (!checkDatabase(DB_PATH + DB_NAME)) {
            try {
                copydatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With true the ad shows at once or HomeActivity opens; with false the same choice runs 5000
     * ms later on the main looper, through the handler that onDestroy clears.
     */
    private void showInterstitialAds(boolean ads) {
        if (ads) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(SplashScreen.this);
            } else {
                openHomeScreen();
            }
        } else {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(SplashScreen.this);
                } else {
                    openHomeScreen();
                }
            }, 5000);
        }
    }

    /**
     * Streams the raw resource into DB_PATH + DB_NAME in 1024-byte chunks, creating the databases
     * folder first if needed. Success leads to the ad step; an IOException closes the output and
     * schedules a new check. If the folder still does not exist after mkdir, nothing is written
     * and no next step is posted.
     */
    private void copydatabase() {
        OutputStream myoutput = null;
        try (InputStream myinput = getResources().openRawResource(R.raw.taglog)) {
            Log.i("DB", "InputStream created");
            String outfilename = DB_PATH + DB_NAME;
            Log.i("DB", "outfilename : " + outfilename);
            File f = new File("/data/data/" + getApplicationContext().getPackageName() + "/databases");
            if (!f.exists()) {
                f.mkdir();
            }
            if (f.exists()) {
                myoutput = new FileOutputStream(
                        "/data/data/" + getApplicationContext().getPackageName() + "/databases/" + DB_NAME);
                Log.i("DB", "myoutput : /data/data/" + getApplicationContext().getPackageName() + "/databases/" + DB_NAME);
                byte[] buffer = new byte[1024];
                int length;
                int i = 0;

                // read returns -1 at end of stream, ending the loop; i only counts chunks for the
                // log, so a 3000-byte file read in full buffers logs 0, 1 and 2.
                while ((length = myinput.read(buffer)) > 0) {
                    myoutput.write(buffer, 0, length);
                    Log.i("DB", "Transfer Progress : " + i);
                    i++;
                }
                // Both streams are closed before moving on; the try-with-resources closes myinput
                // again on exit.
                myoutput.flush();
                myoutput.close();
                myinput.close();
                showInterstitialAds(true);
            }
        } catch (IOException e) {
            Log.e("DB", "Error : " + e.getMessage());
            try {
                if (myoutput != null) {
                    myoutput.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }

            // After a failed copy, the check runs again 5000 ms later: if the file now opens, the
            // ad step follows; otherwise another copy is attempted.
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::checkDatabaseThenGoOn, 5000);
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the path is an existing regular file that SQLite opens read-write; a
     * missing file, a directory or an open failure gives false, and an opened handle is closed at
     * once.
     */
    private boolean checkDatabase(String outfilename) {
        SQLiteDatabase checkdb = null;
        try {
            File dbfile = new File(outfilename);
            if (dbfile.exists() && !dbfile.isDirectory()) {
                // A successful open is what proves the file is a usable database.
                checkdb = SQLiteDatabase.openDatabase(outfilename, null, SQLiteDatabase.OPEN_READWRITE);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (checkdb != null) {
            checkdb.close();
        }

        return checkdb != null;
    }
}
