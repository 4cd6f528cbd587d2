/*
 * Offers four font sizes, 14, 18, 22 and 25, each behind a ripple button. A tap sets
 * EasyParHelper.fontsize, saves it in default shared preferences under Settings.FontSizeKey,
 * passes the same key and value to Settings.setFontSize, and closes the screen. The four handlers
 * differ only in the number, and the back image leaves without changing the size.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FontSizeActivity extends Activity {

    MaterialRippleLayout smallfont, mediumfont, bigfont, Verybigfont;
    SharedPreferences prefs;
    ImageView back;
    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed title-bar request is printed and ignored, so the screen still opens.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_font_size);
        firebaseAnalytics = FirebaseAnalytics.getInstance(FontSizeActivity.this);
        Bundle params = new Bundle();
        params.putString("screen_name", "Font Size");
        firebaseAnalytics.logEvent("page", params);

        // init must run after setContentView, since it looks up the buttons by id.
        init();
    }

    public void init() {
        // prefs has to be set before any tap, because every handler edits it.
        prefs = PreferenceManager.getDefaultSharedPreferences(FontSizeActivity.this);
        smallfont = findViewById(R.id.settings_smallfont);
        mediumfont = findViewById(R.id.settings_mediumfont);
        bigfont = findViewById(R.id.settings_bigfont);
        Verybigfont = findViewById(R.id.settings_very_bigfont);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        smallfont.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The shared field is set first, so both the stored preference and the
                // Settings.setFontSize call receive 14.
                EasyParHelper.fontsize = 14;

                SharedPreferences.Editor editor = prefs.edit();
                // commit writes synchronously, so a read of this key after the screen closes sees
                // the new size.
                editor.putInt(Settings.FontSizeKey, EasyParHelper.fontsize);
                editor.commit();

                Settings.setFontSize(Settings.FontSizeKey,
                        EasyParHelper.fontsize, FontSizeActivity.this);

                finish();
            }
        });

        mediumfont.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Medium size, 18; the steps after it match the small handler.
                EasyParHelper.fontsize = 18;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(Settings.FontSizeKey, EasyParHelper.fontsize);
                editor.commit();

                Settings.setFontSize(Settings.FontSizeKey,
                        EasyParHelper.fontsize, FontSizeActivity.this);

                finish();
            }
        });

        bigfont.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Big size, 22; same steps as the other handlers.
                EasyParHelper.fontsize = 22;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(Settings.FontSizeKey, EasyParHelper.fontsize);
                editor.commit();

                Settings.setFontSize(Settings.FontSizeKey,
                        EasyParHelper.fontsize, FontSizeActivity.this);
                finish();
            }
        });

        Verybigfont.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Largest size, 25; same steps as the other handlers.
                EasyParHelper.fontsize = 25;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(Settings.FontSizeKey, EasyParHelper.fontsize);
                editor.commit();

                Settings.setFontSize(Settings.FontSizeKey,
                        EasyParHelper.fontsize, FontSizeActivity.this);

                finish();
            }
        });

    }

}
