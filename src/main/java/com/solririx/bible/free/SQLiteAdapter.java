/*
 * Thin wrapper over one SQLite file: call openToWrite before any other method and close when done,
 * and each caller opens its own instance. The query methods return open cursors that the caller
 * must close; NoteOf closes its own. All writes and page lookups bind their values as parameters.
 */
package com.solririx.bible.free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's database: the file SplashScreen copies from res/raw/taglog, with the pages, the
 * bookmarks and the notes.
 */
public class SQLiteAdapter {
	private final String path;
	private SQLiteDatabase sqLiteDatabase;

	public SQLiteAdapter(Context context) {
		// The fixed location SplashScreen copies to and the tests reset; the file name does not
		// depend on the build.
		path = "/data/data/" + context.getPackageName() + "/databases/htmldatabase.db";
	}

	public SQLiteAdapter openToWrite() {
		// Has no create flag, so it fails when the file is missing; the splash must have copied it
		// first. It returns this so construction and opening can be chained.
		sqLiteDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		return this;
	}

	public void close() {
		sqLiteDatabase.close();
	}

	public void insertintobookmark(String ChName, String PageNo, int TotalPageno, int CurrentTitleno) {
		sqLiteDatabase.execSQL("INSERT INTO bookmark (ChName, PageNo, TotalPageno, CurrentTitleno) VALUES (?, ?, ?, ?)",
				new Object[]{ChName, PageNo, TotalPageno, CurrentTitleno});
	}

	public Cursor BookmarkAllData() {
		return sqLiteDatabase.rawQuery("SELECT * FROM bookmark", null);
	}

	/** The page's book title (ChName) and text (Content); no row when the page is not there. */
	public Cursor PageData(String PageNo) {
		return sqLiteDatabase.rawQuery("SELECT ChName, Content FROM pages WHERE PageNo = ?", new String[]{PageNo});
	}

	/** Stores the note of a page, in place of the page's earlier note. */
	public void savenote(String ChName, String PageNo, int PagePosition, String ChapterName, String Note) {
		// Two saves for the same page leave a single row holding the second text, as NotesTest
		// checks.
		sqLiteDatabase.execSQL("INSERT OR REPLACE INTO notes (PageNo, ChName, PagePosition, ChapterName, Note) VALUES (?, ?, ?, ?, ?)",
				new Object[]{PageNo, ChName, PagePosition, ChapterName, Note});
	}

	/** The page's saved note, or "" when it has none. */
	public String NoteOf(String PageNo) {
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT Note FROM notes WHERE PageNo = ?", new String[]{PageNo});
		// Column 0 is Note, the only column selected; a page with no row gives "".
		String note = cursor.moveToFirst() ? cursor.getString(0) : "";
		cursor.close();
		return note;
	}

	public Cursor NotesAllData() {
		return sqLiteDatabase.rawQuery("SELECT * FROM notes", null);
	}
}
