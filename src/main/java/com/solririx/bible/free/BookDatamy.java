/*
 * Reader screen: reads its position from the launch extras and looks up the page's text and book
 * title through SQLiteAdapter. It then copies that position into EasyParHelper's static fields, so
 * HomeActivity reopens at this page. onResume applies the current font and size each time the
 * screen comes back. The adapter opened in onCreate stays open until onDestroy, because open()
 * still needs it for NoteOf. Every button forwards the same six extras, with amharic already
 * replaced by the page's title.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The reader: shows the page named by the pageno extra with its text from the app's database, in
 * EasyParHelper's font and size, and leads to the other screens with the same extras.
 */
public class BookDatamy extends Activity {
	String amharic, pageno, chaptername;
	/**
	 * psize and next come from the page and enumber extras and are only passed on to the next
	 * screen; getInt gives 0 when either is missing.
	 */
	int pageposition, psize, next;
	TextView pagenotext, pagetext;
	SQLiteAdapter mySQLiteAdapter;
	FirebaseAnalytics firebaseAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookdata);
		firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle params = new Bundle();
		params.putString("screen_name", "Book Data");
		firebaseAnalytics.logEvent("page", params);
		Bundle extras = getIntent().getExtras();
		amharic = extras.getString("amharic");
		pageno = extras.getString("pageno");
		pageposition = extras.getInt("pageposition");
		chaptername = extras.getString("chaptername");
		psize = extras.getInt("page");
		next = extras.getInt("enumber");
		pagenotext = findViewById(R.id.bookdata_pageno);
		pagetext = findViewById(R.id.bookdata_text);
		// Kept in a field rather than closed here because open() queries the note later; onDestroy
		// closes it.
		mySQLiteAdapter = new SQLiteAdapter(this).openToWrite();
		Cursor cursor = mySQLiteAdapter.PageData(pageno);
		// When no row matches, the text view keeps its layout text and amharic keeps the extra's
		// value; for example readerAt passes "" and the buttons then forward "Aklat ng Genesis"
		// from the row.
		if (cursor.moveToFirst()) {
			// The book's title comes with the page, so a bookmark made from here shows it.
			amharic = cursor.getString(cursor.getColumnIndex("ChName"));
			pagetext.setText(cursor.getString(cursor.getColumnIndex("Content")));
		}
		cursor.close();
		pagenotext.setText(pageno);
		// Recorded statically so that the next HomeActivity start opens this same page.
		EasyParHelper.amharic = amharic;
		EasyParHelper.pageno = pageno;
		EasyParHelper.pageposition = pageposition;
		EasyParHelper.chaptername = chaptername;
		findViewById(R.id.bookdata_bookmarks).setOnClickListener(v -> open(Bookmarks.class));
		findViewById(R.id.bookdata_note).setOnClickListener(v -> open(EditNotes.class));
		findViewById(R.id.bookdata_feedback).setOnClickListener(v -> open(FeedBack.class));
		findViewById(R.id.bookdata_font).setOnClickListener(v -> open(FontActivity.class));
		findViewById(R.id.bookdata_fontsize).setOnClickListener(v -> open(FontSizeActivity.class));
	}

	/** Runs again when FontActivity or FontSizeActivity closes, so a new choice shows at once. */
	@Override
	protected void onResume() {
		super.onResume();
		// Read from the statics on each resume, not once in onCreate, so a value changed while
		// another screen was on top shows on return.
		pagetext.setTypeface(Typeface.create(EasyParHelper.fontname, Typeface.NORMAL));
		pagetext.setTextSize(EasyParHelper.fontsize);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mySQLiteAdapter.close();
	}

	private void open(Class<?> screen) {
		Intent intent = new Intent(this, screen);
		intent.putExtra("amharic", amharic);
		intent.putExtra("pageno", pageno);
		intent.putExtra("pageposition", pageposition);
		intent.putExtra("chaptername", chaptername);
		intent.putExtra("page", psize);
		intent.putExtra("enumber", next);
		// Only the notes screen gets the page's saved note, "" when it has none, so EditNotes
		// starts from the stored text.
		if (screen == EditNotes.class) {
			intent.putExtra("note", mySQLiteAdapter.NoteOf(pageno));
		}
		startActivity(intent);
	}
}
