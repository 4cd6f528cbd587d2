/*
 * Tests of the launch path. SplashScreen copies the bundled database only when no working one is
 * there, starts StickyService, stores its version and hands over to HomeActivity with the privacy
 * flag. HomeActivity then opens the reader. Other tests cover a missing network, where consent
 * cannot be asked and the flag is false, and a copy that fails while the databases path is a plain
 * file and succeeds on a later retry. They also cover the home screen's privacy button and the
 * download screen's theme. print and collect write each screen's visible texts to standard output.
 */
package com.solririx.bible.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The splash, the home screen and the download screen, and the splash going on when consent or the copy fails; the first test also prints each screen it reaches, as the README's tour. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashCopiesTheDatabaseThenHomeOpensTheReader() throws Exception {
        // No database yet, so the splash has to copy one.
        AppFiles.noDatabase();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        print(splash);
        // Runs the splash's posted work, the copy and the consent step, before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The copy must match res/raw/taglog byte for byte.
        assertArrayEquals(Files.readAllBytes(AppFiles.RAW.toPath()), Files.readAllBytes(AppFiles.DATABASE.toPath()));
        assertEquals("8.0", PreferenceManager.getDefaultSharedPreferences(splash).getString("version", null));
        assertTrue(SplashScreen.isNewUpdate);
        assertEquals(StickyService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // With a network available, the splash passes true here.
        assertTrue(home.getBooleanExtra("isPrivacyOptionsRequired", false));
        assertTrue(splash.isFinishing());

        Activity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        print(homeActivity);
        Intent reader = shadowOf(homeActivity).getNextStartedActivity();
        // HomeActivity takes this page from EasyParHelper's static position.
        assertEquals("Genesis 01", reader.getStringExtra("pageno"));
        BookDatamy bookDatamy = Robolectric.buildActivity(BookDatamy.class, reader).setup().get();
        print(bookDatamy);
        assertTrue(bookDatamy.pagetext.getText().toString().startsWith("Sample page one"));
    }

    @Test
    public void splashKeepsADatabaseThatOpens() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(AppFiles.freshDatabase().getPath(), null, 0);
        // This bookmark exists only in the current file, so it would be gone if the splash copied
        // over the file.
        db.execSQL("INSERT INTO bookmark (ChName, PageNo, TotalPageno, CurrentTitleno) VALUES ('kept', 'Genesis 02', 0, 0)");
        db.close();
        Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        db = SQLiteDatabase.openDatabase(AppFiles.DATABASE.getPath(), null, 0);
        assertEquals(1, db.rawQuery("SELECT * FROM bookmark WHERE ChName = 'kept'", null).getCount());
        db.close();
    }

    @Test
    public void splashGoesOnWithoutAdsWhenConsentCannotBeAsked() {
        AppFiles.noDatabase();
        // With no active network consent cannot be asked, and the splash must still go on.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppFiles.DATABASE.exists());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default passed here is true, so false can only be the splash's own value.
        assertFalse(home.getBooleanExtra("isPrivacyOptionsRequired", true));
    }

    @Test
    public void splashTriesTheCopyAgainUntilItWorks() throws Exception {
        File folder = AppFiles.noDatabase().getParentFile();
        // Putting a plain file where the databases folder should be makes the copy fail.
        folder.delete();
        try {
            assertTrue(folder.createNewFile());
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Nothing is started while the copy keeps failing.
            assertNull(shadowOf(splash).getNextStartedActivity());

            folder.delete();
            // Once the file is gone, moving the clock 5 seconds lets the retry run and succeed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertArrayEquals(Files.readAllBytes(AppFiles.RAW.toPath()), Files.readAllBytes(AppFiles.DATABASE.toPath()));
            assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Removes the blocking file if an assertion failed before it was deleted, so later
            // tests still get a folder.
            if (folder.isFile()) {
                folder.delete();
            }
        }
    }

    @Test
    public void homeOffersPrivacyOptionsOnlyWhenRequired() throws Exception {
        AppFiles.freshDatabase();
        for (boolean required : new boolean[]{true, false}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                    .putExtra("isPrivacyOptionsRequired", required);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
            View privacy = home.findViewById(R.id.home_privacy);
            // The button is visible exactly when the flag is true.
            assertEquals(required, privacy.getVisibility() == View.VISIBLE);
            if (required) {
                // performClick returns true only when a click listener is set.
                assertTrue(privacy.performClick());
            }
            // The reader opens whether or not the button is shown.
            assertEquals(BookDatamy.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void downloadActivityOpensWithItsAppCompatTheme() {
        // A non-null support action bar shows the activity got an AppCompat theme with an action
        // bar.
        assertNotNull(Robolectric.buildActivity(DownloadActivity.class).setup().get().getSupportActionBar());
    }

    /**
     * Prints "[ClassName]" followed by " | text" for each shown, non-empty TextView, in
     * depth-first order from the decor view.
     */
    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[" + activity.getClass().getSimpleName() + "]" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown skips views that are hidden themselves or through a parent.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
