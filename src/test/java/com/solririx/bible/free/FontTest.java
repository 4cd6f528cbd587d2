/*
 * Tests that a font or size picked in its chooser is written to the default shared preferences.
 * They reset the static fields and run the application's onCreate again to stand for a restart.
 * The value must then come back into EasyParHelper and from there reach the reader's text view.
 * Each test starts from a fresh database because the reader opens it, and After restores the
 * statics the tests overwrite.
 */
package com.solririx.bible.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Font and size: a choice applies to the reader and holds after the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class FontTest {
    /**
     * The test application is EasyParHelper, so its onCreate can be called again to stand for a
     * restart.
     */
    private final EasyParHelper app = (EasyParHelper) RuntimeEnvironment.getApplication();

    @Before
    public void database() throws Exception {
        AppFiles.freshDatabase();
    }

    @After
    public void defaults() {
        EasyParHelper.fontname = "GF Zemen Unicode";
        EasyParHelper.fontsize = 18;
    }

    private BookDatamy reader() {
        return Robolectric.buildActivity(BookDatamy.class, ReaderTest.readerAt("Genesis 01")).setup().get();
    }

    @Test
    public void fontChoiceHoldsAfterARestart() {
        FontActivity fonts = Robolectric.buildActivity(FontActivity.class).setup().get();
        assertEquals(3, fonts.fontlist.getAdapter().getCount());
        // Runs the queued main-thread work so the list has laid out its rows before the click.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(fonts.fontlist).performItemClick(1);
        assertTrue(fonts.isFinishing());
        // Row 1 maps to serif, and picking it finishes the chooser at once.
        assertEquals("serif", PreferenceManager.getDefaultSharedPreferences(app).getString("ChangeFont", null));

        // Resetting first shows that the values below come from preferences, not from leftover
        // statics.
        defaults();
        app.onCreate();
        assertEquals("serif", EasyParHelper.fontname);
        Typeface serif = Typeface.create("serif", Typeface.NORMAL);
        assertEquals(serif, reader().pagetext.getTypeface());
        // Guards the check above: if the default font gave the same typeface, the reader check
        // would prove nothing.
        assertNotEquals(serif, Typeface.create("GF Zemen Unicode", Typeface.NORMAL));

        FontActivity again = Robolectric.buildActivity(FontActivity.class).setup().get();
        again.back.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void fontSizeChoiceHoldsAfterARestart() {
        FontSizeActivity sizes = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        ((ViewGroup) sizes.bigfont).getChildAt(0).performClick();
        // The first child of bigfont is the size 22 choice, and clicking it finishes the screen.
        assertTrue(sizes.isFinishing());
        assertEquals(22, PreferenceManager.getDefaultSharedPreferences(app).getInt(Settings.FontSizeKey, 0));

        defaults();
        app.onCreate();
        assertEquals(22, EasyParHelper.fontsize);
        // setTextSize takes sp and getTextSize returns pixels, so 22 sp is converted with the
        // display metrics before comparing.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, app.getResources().getDisplayMetrics());
        assertEquals(px, reader().pagetext.getTextSize(), 0.01);

        FontSizeActivity again = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        again.back.performClick();
        assertTrue(again.isFinishing());
    }
}
