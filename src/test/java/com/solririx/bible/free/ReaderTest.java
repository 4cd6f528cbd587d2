/*
 * Robolectric tests of the reader, the bookmarks screen and DatabaseDownload, each starting from a
 * fresh copy of the bundled database. readerAt builds the reader intent that the other test
 * classes reuse. The first test checks the page shown and that every button forwards the extras
 * with amharic replaced by the page's book title. The next two add a bookmark and check its row,
 * its reopening of the reader and that it survives an activity restart. The last builds two small
 * downloaded databases and checks what DatabaseDownload reads from them.
 */
package com.solririx.bible.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The reader, its bookmarks, and downloaded translations. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Before
    public void database() throws Exception {
        AppFiles.freshDatabase();
    }

    /**
     * amharic starts empty, so a title seen downstream can only have come from the page row;
     * pageposition 2, page 5 and enumber 1 differ, so each extra can be told apart.
     */
    static Intent readerAt(String pageno) {
        return new Intent(RuntimeEnvironment.getApplication(), BookDatamy.class)
                .putExtra("amharic", "").putExtra("pageno", pageno).putExtra("pageposition", 2)
                .putExtra("chaptername", "Genesis").putExtra("page", 5).putExtra("enumber", 1);
    }

    @Test
    public void readerShowsThePageAndHandsOnItsExtras() {
        BookDatamy reader = Robolectric.buildActivity(BookDatamy.class, readerAt("Genesis 02")).setup().get();
        assertEquals("Genesis 02", reader.pagenotext.getText().toString());
        // The bundled database's row for Genesis 02 begins with this text.
        assertTrue(reader.pagetext.getText().toString().startsWith("Sample page two"));
        // setup already ran onResume, so the current font is applied.
        assertEquals(Typeface.create(EasyParHelper.fontname, Typeface.NORMAL), reader.pagetext.getTypeface());
        int[] buttons = {R.id.bookdata_bookmarks, R.id.bookdata_note, R.id.bookdata_feedback, R.id.bookdata_font, R.id.bookdata_fontsize};
        Class<?>[] screens = {Bookmarks.class, EditNotes.class, FeedBack.class, FontActivity.class, FontSizeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            reader.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(reader).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("Aklat ng Genesis", next.getStringExtra("amharic"));
            assertEquals("Genesis 02", next.getStringExtra("pageno"));
            assertEquals(2, next.getIntExtra("pageposition", 0));
            assertEquals(5, next.getIntExtra("page", 0));
        }
    }

    @Test
    public void bookmarkFromTheReaderIsListedAndOpensTheReader() {
        BookDatamy reader = Robolectric.buildActivity(BookDatamy.class, readerAt("Genesis 02")).setup().get();
        reader.findViewById(R.id.bookdata_bookmarks).performClick();
        Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        // Bookmarks sets the light status bar flag on the bookmarkchapter view.
        assertTrue((bookmarks.bookmarkchapter.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        ListView list = bookmarks.bookmarklist;
        // A fresh database has no bookmarks.
        assertEquals(0, list.getAdapter().getCount());

        // bookmarkchapter adds the current page as a bookmark and refreshes the list.
        bookmarks.bookmarkchapter.performClick();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Aklat ng Genesis", ((TextView) row.findViewById(R.id.bookmarklist_title)).getText().toString());
        assertEquals("Genesis 02", ((TextView) row.findViewById(R.id.bookmarklist_pageno)).getText().toString());

        // Lets the list lay out its new row before performItemClick.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(BookDatamy.class.getName(), opened.getComponent().getClassName());
        assertEquals("Genesis 02", opened.getStringExtra("pageno"));
        assertEquals("Genesis", opened.getStringExtra("chaptername"));
        assertEquals(2, opened.getIntExtra("pageposition", 0));
        // The reopened reader gets back the position and enumber the bookmarks screen was opened
        // with.
        assertEquals(1, opened.getIntExtra("enumber", 0));

        // Back finishes Bookmarks and also starts the reader.
        bookmarks.onBackPressed();
        assertTrue(bookmarks.isFinishing());
        assertEquals(BookDatamy.class.getName(), shadowOf(bookmarks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookmarksSurviveLeavingAndComingBack() {
        ActivityController<Bookmarks> controller = Robolectric.buildActivity(Bookmarks.class, readerAt("Genesis 01")).setup();
        controller.get().bookmarkchapter.performClick();
        // Android requeries each managed cursor on restart and throws for a closed one.
        for (Cursor managed : shadowOf(controller.get()).getManagedCursors()) {
            assertFalse(managed.isClosed());
        }
        // A full stop, restart and resume cycle must still show the one bookmark.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, controller.get().bookmarklist.getAdapter().getCount());
    }

    @Test
    public void downloadedTranslationsAreRead() {
        // The folder is under the external Android/data path, as the last check confirms.
        File folder = new File(DatabaseDownload.getDatabaseFolder());
        folder.mkdirs();
        for (String[] names : new String[][]{{"tagalog", "tagalog"}, {"strongs", "kjv"}}) {
            // One .dbt file per translation; the strongs file keeps its rows in a table named kjv.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(folder, names[0] + ".dbt"), null);
            db.execSQL("CREATE TABLE " + names[1] + " (book TEXT, chapter TEXT, content TEXT)");
            for (int verse = 1; verse <= 6; verse++) {
                // Verses 1 and 2 go to chapter 1 and verses 3 to 6 to chapter 2, each text being
                // the file name plus the verse number, for example tagalog3.
                db.execSQL("INSERT INTO " + names[1] + " VALUES ('1', ?, ?)", new Object[]{verse < 3 ? "1" : "2", names[0] + verse});
            }
            db.close();
        }
        DatabaseDownload tagalog = new DatabaseDownload(RuntimeEnvironment.getApplication(), "tagalog");
        assertEquals(5, tagalog.getAllSendData().getCount());
        Cursor chapter = tagalog.getAllSendDataAcc("1", "1");
        // Chapter 1 of book 1 holds only verses 1 and 2.
        assertEquals(2, chapter.getCount());
        // The chapter's texts are joined with a space before each one, so two rows give " tagalog1
        // tagalog2".
        assertEquals(" tagalog1 tagalog2", tagalog.getAllSendDataAccs("1", "1"));
        // The strongs translation is read from the kjv table inside strongs.dbt.
        assertEquals(" strongs1 strongs2", new DatabaseDownload(RuntimeEnvironment.getApplication(), "strongs").getAllSendDataAccs("1", "1"));
        assertTrue(folder.getPath().endsWith("/Android/data/com.solririx.tagalog.free.bible/databases"));
    }
}
