/*
 * Loads every note once in onCreate into five parallel lists, so a row index means the same note
 * in each list. The rows show the page and the note text through BookmarkListAdapter. A tap reads
 * that index from every list to rebuild the extras EditNotes needs. The adapter is opened and
 * closed inside onCreate, so the list changes only when the screen is created again.
 */
package com.solririx.bible.free;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists every saved note, its page and its text; a tap opens the note in EditNotes.
 */
public class SavedNotes extends ListActivity {
	ArrayList<Object> PageList = new ArrayList<Object>();
	ArrayList<Object> NoteList = new ArrayList<Object>();
	ArrayList<String> AmharicList = new ArrayList<String>();
	ArrayList<String> ChapterList = new ArrayList<String>();
	ArrayList<Integer> PositionList = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SQLiteAdapter mySQLiteAdapter = new SQLiteAdapter(this).openToWrite();
		Cursor cursor = mySQLiteAdapter.NotesAllData();
		// moveToNext starts before the first row and visits every row; an empty table leaves all
		// five lists empty.
		while (cursor.moveToNext()) {
			PageList.add(cursor.getString(cursor.getColumnIndex("PageNo")));
			NoteList.add(cursor.getString(cursor.getColumnIndex("Note")));
			AmharicList.add(cursor.getString(cursor.getColumnIndex("ChName")));
			ChapterList.add(cursor.getString(cursor.getColumnIndex("ChapterName")));
			PositionList.add(cursor.getInt(cursor.getColumnIndex("PagePosition")));
		}
		cursor.close();
		mySQLiteAdapter.close();
		// PageList fills the title line and NoteList the second line of each row.
		setListAdapter(new BookmarkListAdapter(this, R.layout.bookmarklistraw, PageList, NoteList));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, EditNotes.class);
		intent.putExtra("amharic", AmharicList.get(position));
		// toString is needed because these two lists hold Object.
		intent.putExtra("pageno", PageList.get(position).toString());
		intent.putExtra("pageposition", PositionList.get(position));
		intent.putExtra("chaptername", ChapterList.get(position));
		intent.putExtra("note", NoteList.get(position).toString());
		startActivity(intent);
	}
}
