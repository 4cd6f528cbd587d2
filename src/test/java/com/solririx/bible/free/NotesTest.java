/*
 * One test follows a note from the reader's note button through EditNotes to the SavedNotes list
 * and back into EditNotes. Two saves on the same page must leave one row holding the second text.
 * The row's first line shows the page, and the reopened note carries the book title the reader
 * took from its page row.
 */
package com.solririx.bible.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A note saved from the reader's page is listed in SavedNotes and opens in EditNotes. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Test
    public void savedNoteReplacesTheEarlierOneIsListedAndOpens() throws Exception {
        AppFiles.freshDatabase();
        BookDatamy reader = Robolectric.buildActivity(BookDatamy.class, ReaderTest.readerAt("Genesis 01")).setup().get();
        reader.findViewById(R.id.bookdata_note).performClick();
        Intent edit = shadowOf(reader).getNextStartedActivity();
        // No note is stored for the page yet, so NoteOf hands over "".
        assertEquals("", edit.getStringExtra("note"));
        EditNotes editNotes = Robolectric.buildActivity(EditNotes.class, edit).setup().get();
        for (String text : new String[]{"First thought", "Second thought"}) {
            editNotes.etnote.setText(text);
            editNotes.save.performClick();
        }
        // The notes button starts SavedNotes, and its recorded intent builds the list screen
        // below.
        editNotes.notes.performClick();

        ListView list = Robolectric.buildActivity(SavedNotes.class, shadowOf(editNotes).getNextStartedActivity()).setup().get().getListView();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The title view holds PageNo, because SavedNotes passes PageList as the adapter's titles.
        assertEquals("Genesis 01", ((TextView) row.findViewById(R.id.bookmarklist_title)).getText().toString());
        assertEquals("Second thought", ((TextView) row.findViewById(R.id.bookmarklist_pageno)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent opened = shadowOf((SavedNotes) list.getContext()).getNextStartedActivity();
        assertEquals(EditNotes.class.getName(), opened.getComponent().getClassName());
        assertEquals("Second thought", Robolectric.buildActivity(EditNotes.class, opened).setup().get().etnote.getText().toString());
        // readerAt passed "", so this title reached the note through the reader's page row and the
        // saved ChName column.
        assertEquals("Aklat ng Genesis", opened.getStringExtra("amharic"));
    }
}
