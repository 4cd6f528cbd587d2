/*
 * Lists font names from one string array and, on a tap, takes the entry at the same index of a
 * second array as the chosen font. It stores that value in EasyParHelper.fontname and in default
 * shared preferences under "ChangeFont", then closes the screen. The back image leaves without
 * changing the font.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FontActivity extends Activity {

    ListView fontlist;
    String fontstring, lastFont;
    String ChangeFontKey = "ChangeFont";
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

        setContentView(R.layout.activity_font);
        firebaseAnalytics = FirebaseAnalytics.getInstance(FontActivity.this);
        Bundle params = new Bundle();
        params.putString("screen_name", "Font");
        firebaseAnalytics.logEvent("page", params);

        prefs = PreferenceManager.getDefaultSharedPreferences(FontActivity.this);
        Resources res = getResources();
        final String[] fontnames = res.getStringArray(R.array.fonts_name1);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // fonttypes is read at the same position as fontnames, so both arrays must list fonts in
        // the same order and fonttypes must be at least as long.
        final String[] fonttypes = res.getStringArray(R.array.fonts_nametype);

        fontlist = findViewById(R.id.fontchange_fontlist);
        fontlist.setAdapter(new FontListAdapter(FontActivity.this,
                R.layout.fontlistraw, fontnames));

        // listener to select the font
        fontlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int fontPos, long id) {
                System.out.println("fontPos======>" + fontnames[fontPos] + "==>"
                        + fontPos);
                // The stored value comes from fonttypes, not the shown name: tapping row 2 saves
                // fonttypes[2].
                fontstring = fonttypes[fontPos];
                lastFont = fontstring;
                // Setting the shared field as well lets code that reads EasyParHelper.fontname see
                // the new font without reading preferences again.
                EasyParHelper.fontname = lastFont;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(ChangeFontKey, lastFont);
                // commit writes synchronously, so the preference is saved before finish runs.
                editor.commit();
                finish();

            }
        });


    }
}
