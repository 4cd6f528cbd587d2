/*
 * Opens a prebuilt SQLite file on external storage rather than one this helper creates, which is
 * why onCreate and onUpgrade are empty. The constructor builds the file path from the given name
 * and opens the database at once. getWritableDatabase and openDB both reuse the shared db field
 * while it is open. Queries read a table with the same name as the file, except that "strongs"
 * reads the kjv table. getAllSendDataAccs closes the database when done, so the next call reopens
 * it through openDB.
 */
package com.solririx.bible.free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

public class DatabaseDownload extends SQLiteOpenHelper {
	String DATABASE_NAME;
	final static String PACKAGE_NAME = "com.solririx.tagalog.free.bible";
	String DATABASE_PATH = null;
	static final int DATABASE_VERSION = 1;
	SQLiteDatabase db;
	String TABLENAME;
	public DatabaseDownload(Context context,String DB_NAME) {
		super(context, DB_NAME, null, DATABASE_VERSION);
		this.DATABASE_NAME=DB_NAME;
		this.TABLENAME=DB_NAME;
		// For example, DB_NAME "kjv" resolves to <external
		// storage>/Android/data/com.solririx.tagalog.free.bible/databases/kjv.dbt.
		this.DATABASE_PATH=getDatabaseFolder() + DB_NAME + ".dbt";
		// db is still null here, so the override below opens DATABASE_PATH; if that fails, db
		// stays null.
		db=this.getWritableDatabase();
		
	}
	 public static String getDatabaseFolder() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() +
		    "/Android/data/"+PACKAGE_NAME+"/databases/";
	}
	 @Override 
	  public synchronized SQLiteDatabase getWritableDatabase() 
	  { 
	    try 
	    { 
	    	if(db!=null && db.isOpen())
	    	{
	    		return db;
	    	}
	      // The handle opened here is kept only when the caller assigns it to db, as the
	      // constructor does.
	      return SQLiteDatabase.openDatabase(
	          DATABASE_PATH, null, 
	          SQLiteDatabase.NO_LOCALIZED_COLLATORS); 
	    } 
	    catch(Exception e) 
	    { 
	      //db wasn't there so do whatever you need to do 
	    } 
	    // Any open failure, such as a missing file, yields null instead of an exception.
	    return null; 
	  } 
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	@Override
	public synchronized void close() {

		if(db != null)
		{
			db.close();
			// Clearing the field lets openDB or getWritableDatabase open the file again later.
			db = null;
		}

	super.close(); 

	}
	public void openDB()
	{
		try
		{
			// reopen only when the database is missing or was closed by CloseDB
			if(db == null || !db.isOpen())
			{
				this.db=SQLiteDatabase.openDatabase(DATABASE_PATH, null,
						SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public void CloseDB()
	{
		try
		{
			// Leaves db set but closed, which the isOpen check in openDB detects; any exception
			// here, such as from a null db, is ignored.
			this.db.close();
		}
		catch(Exception ex)
		{
			
		}
	}
	public Cursor getAllSendData()
	{
		openDB();
		// Returns at most five rows, and the caller must close the cursor.
		String query = "SELECT * FROM '" + DATABASE_NAME + "'"+" limit 5";
		System.out.println("----rawquery "+query);
        return this.db.rawQuery(query, null);
	}
	public Cursor getAllSendDataAcc(String book,String chapter)
	{
		openDB();
		String query = "SELECT * FROM '" + DATABASE_NAME + "'"+
		" where book = ? and chapter = ?";
		System.out.println("----rawquery "+query);
        // Both values are bound as parameters; String.valueOf turns a null argument into the text
        // "null".
        return this.db.rawQuery(query, new String[]{String.valueOf(book), String.valueOf(chapter)});
	}
	public String getAllSendDataAccs(String book,String chapter)
	{
		openDB();
		String query;
		if(this.DATABASE_NAME.trim().equalsIgnoreCase("strongs"))
		{
			query ="SELECT * FROM kjv"+" where book = ? and chapter = ?";
		}
		else
		{
			query ="SELECT * FROM '" + DATABASE_NAME + "'"+" where book = ? and chapter = ?";
		}
		
		System.out.println("----rawquery "+query);
		Cursor cursor=this.db.rawQuery(query, new String[]{String.valueOf(book), String.valueOf(chapter)});
		String scripture=null;
		try{
			// Each row adds a space before its text, so rows "In the beginning" and "And" give "
			// In the beginning And"; with no rows the result is "".
			scripture="";
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				scripture=scripture+" "+cursor.getString(cursor.getColumnIndex("content"));
				System.out.println("===>ss"+scripture);
				  cursor.moveToNext();
			}
			cursor.close();
		
		}catch(Exception ex){
			ex.printStackTrace();
		}
		if(db.isOpen())
		{
			CloseDB();
		}
		return scripture;
	}
}
