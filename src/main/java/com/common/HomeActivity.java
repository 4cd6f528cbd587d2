/*
 * Home screen that, as soon as it is created, starts the reader (BookDatamy) at the position held
 * in EasyParHelper's static fields, which the reader itself updates. When the launching intent
 * carries isPrivacyOptionsRequired as true, it also shows a button that opens the consent form.
 */
package com.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.ump.UserMessagingPlatform;
import com.solririx.bible.free.BookDatamy;
import com.solririx.bible.free.EasyParHelper;
import com.solririx.bible.free.R;

/**
 * Opens the reader at EasyParHelper's current position. Offers the privacy options form only when
 * SplashScreen says it is required.
 */
public class HomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        View privacy = findViewById(R.id.home_privacy);
        // A missing extra counts as false, so the privacy view keeps the hidden state it has in
        // the layout.
        if (getIntent().getBooleanExtra("isPrivacyOptionsRequired", false)) {
            privacy.setVisibility(View.VISIBLE);
            // The form's result callback does nothing, so a form that fails to show is ignored.
            privacy.setOnClickListener(v -> UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
            }));
        }
        // Runs on every create, so HomeActivity always hands straight on to the reader with the
        // last page it recorded.
        Intent intent = new Intent(this, BookDatamy.class);
        intent.putExtra("amharic", EasyParHelper.amharic);
        intent.putExtra("pageno", EasyParHelper.pageno);
        intent.putExtra("pageposition", EasyParHelper.pageposition);
        intent.putExtra("chaptername", EasyParHelper.chaptername);
        startActivity(intent);
    }
}
