/*
 * Shows the saved bookmarks as a list, lets the user bookmark the page this screen was opened for,
 * and jumps to a saved page on tap. setcontentview reads the caller's extras, opens the
 * SQLiteAdapter for writing and calls fillData. fillData copies four columns of every bookmark row
 * into parallel lists indexed by list position. The item click handler reads those lists back to
 * rebuild the extras for BookDatamy. The back button and system back both reopen BookDatamy
 * through BookDataScreen.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class Bookmarks extends Activity{
	private SQLiteAdapter mySQLiteAdapter;
	ListView bookmarklist;
	BookmarkListAdapter bookmarkadapter;
	Cursor cursor;
	/**
	 * Parallel lists rebuilt by fillData; index i of each list holds a column of the same bookmark
	 * row, so all four must keep the same order and length as the ListView rows.
	 */
	ArrayList<Object> TitleList;
	ArrayList<Object> SubList;
	ArrayList<Object>TotalPagenoList;
	ArrayList<Object>CurrentTitlenoList;
	String bookmarkpageno;
	int psize=0;
	int next=0;
	TextView pagenotext;
	String listpagenotext;
	String listpagenosplit;
	String bookmarktitle;
	String amharic,pageno;
	int pageposition;
	String chaptername;
	String[] splitarray;
	Button back;
	Button bookmarkchapter;
	FirebaseAnalytics firebaseAnalytics;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			Window window = getWindow();
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.white));
			setcontentview();
     	}
		     	
	    private void setcontentview(){
	    	setContentView(R.layout.bookmarks);
			firebaseAnalytics = FirebaseAnalytics.getInstance(this);
			Bundle bundle = new Bundle();
			bundle.putString("screen_name", "Bookmarks");
			firebaseAnalytics.logEvent("page",bundle);
			bookmarkchapter=findViewById(R.id.bookmark_bookmarks);
			// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
			// default status bar icons.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (bookmarkchapter!=null) {
					bookmarkchapter.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}
			}
			bookmarklist=findViewById(R.id.bookmark_list);
			mySQLiteAdapter =new SQLiteAdapter(this);
			mySQLiteAdapter.openToWrite();
			// fillData needs only the adapter and the list view, not the extras, so it can run
			// before they are read.
			fillData();
			Intent intent = getIntent();
	    	// The launching intent must carry extras, since getExtras() returns null otherwise; a
	    	// missing int key reads as 0 and a missing string as null.
	    	amharic=intent.getExtras().getString("amharic");
	    	pageno=intent.getExtras().getString("pageno");
	    	pageposition=intent.getExtras().getInt("pageposition");
	    	chaptername=intent.getExtras().getString("chaptername");
	    	psize=intent.getExtras().getInt("page");
	    	next=intent.getExtras().getInt("enumber");
	    	back=findViewById(R.id.bookmark_back);
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					BookDataScreen();
				}
			});
	    	bookmarkchapter.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Saves the page this screen was opened with, not a list selection, then
					// rebuilds the list so the new row shows.
					bookmarktitle=amharic;
					bookmarkpageno=pageno;
					mySQLiteAdapter.insertintobookmark(bookmarktitle, bookmarkpageno,psize,next);
					fillData();
				}
			});	
	
	    }
	    
	    private AdapterView.OnItemClickListener listContentOnItemClickListener =
				new AdapterView.OnItemClickListener(){

				public void onItemClick(AdapterView<?> parent, View clickedView,
						int position, long id) {
					pagenotext=clickedView.findViewById(R.id.bookmarklist_pageno);
					// The stored PageNo must end in a space-separated integer, or parseInt throws;
					// for "Genesis 01" the last token is "01", chaptername becomes "Genesis "
					// before trimming, and pageposition becomes 1.
					listpagenotext=SubList.get(position).toString();
					splitarray=listpagenotext.split(" ");
					listpagenosplit=splitarray[splitarray.length-1];
					chaptername=listpagenotext.replace(listpagenosplit,"");
					bookmarktitle=TitleList.get(position).toString();
					pageposition=Integer.parseInt(listpagenosplit);
					psize=Integer.parseInt(TotalPagenoList.get(position).toString());
					next=Integer.parseInt(CurrentTitlenoList.get(position).toString());
					Intent intent = new Intent(Bookmarks.this, BookDatamy.class);
					// If BookDatamy is already in the task, it comes to the top and the activities
					// above it, this one included, are closed.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("amharic", bookmarktitle);
					intent.putExtra("pageno", listpagenotext.trim());
					intent.putExtra("pageposition", pageposition);
					intent.putExtra("chaptername", chaptername.trim());
					intent.putExtra("page", psize);
					intent.putExtra("enumber", next);
					startActivity(intent);
				}  };
				
			
		@Override
	    public void onBackPressed() {
	    	// super finishes this screen first; BookDataScreen then still opens BookDatamy.
	    	super.onBackPressed();
	    	BookDataScreen();
	    }
	  	@Override
		protected void onRestart()
		{
			super.onRestart();
			if(cursor!=null)
			{
				this.cursor.requery();
			}
		}  

		@Override
		protected void onDestroy() {
			super.onDestroy();
			mySQLiteAdapter.close();
		}
	  
	  private void fillData() { 
			// The new query result is stored in the cursor field inside the call, so onRestart
			// always sees the latest cursor.
			this.startManagingCursor(this.cursor=this.mySQLiteAdapter.BookmarkAllData());
			TitleList=new ArrayList<Object>();
			SubList=new ArrayList<Object>();
			TotalPagenoList=new ArrayList<Object>();
			CurrentTitlenoList=new ArrayList<Object>();
				// On an empty table moveToFirst returns false and isAfterLast is already true, so
				// the loop is skipped and the list shows no rows.
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					
		    		TitleList.add(cursor.getString(cursor.getColumnIndex("ChName")));	
		    		SubList.add(cursor.getString(cursor.getColumnIndex("PageNo")));
		    		TotalPagenoList.add(cursor.getString(cursor.getColumnIndex("TotalPageno")));
		    		CurrentTitlenoList.add(cursor.getString(cursor.getColumnIndex("CurrentTitleno")));
		    		cursor.moveToNext();
		    }
			
		    // Only titles and page labels reach the adapter; the two count lists are kept for the
		    // click handler.
		    bookmarkadapter = new BookmarkListAdapter(this,
	                R.layout.bookmarklistraw, TitleList,SubList);
	        bookmarklist.setAdapter(bookmarkadapter);
	        bookmarklist.setOnItemClickListener(listContentOnItemClickListener);
	        // A closed cursor cannot be requeried when the screen restarts, so it is let go first.
	        stopManagingCursor(cursor);
	        cursor.close();
}
		/**
		 * amharic and pageno always come from the launching intent, while pageposition,
		 * chaptername, page and enumber hold whatever a bookmark tap last set.
		 */
		protected void BookDataScreen(){
			Intent intent = new Intent(this, BookDatamy.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("amharic", amharic);
			intent.putExtra("pageno",pageno);
			intent.putExtra("pageposition", pageposition);
			intent.putExtra("chaptername", chaptername);
			intent.putExtra("page", psize);
			intent.putExtra("enumber", next);
			startActivity(intent);
		}
}
