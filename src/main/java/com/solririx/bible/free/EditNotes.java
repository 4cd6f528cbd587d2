/*
 * Lets the user edit one page's note, save it, and then open the saved-notes screen.
 * setcontentview reads the page's identity and note text from the launching extras, shows the text
 * in a lined editor and opens the SQLiteAdapter for writing; onDestroy closes it. The save button
 * writes the page identity and the editor's current text through savenote. The notes button passes
 * the stored notetext on to SavedNotes.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EditNotes extends Activity{

	Button save,notes;
	String notetext;
	LinedEditText etnote;
	SQLiteAdapter mySQLiteAdapter;
	String amharic,pageno;
	int pageposition;
	String chaptername;
	FirebaseAnalytics firebaseAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setcontentview();
	}
	private void setcontentview(){
		setContentView(R.layout.editsavednote);
		Intent intent = getIntent();
    	// The launching intent must carry extras; a missing "pageposition" reads as 0 and missing
    	// strings as null.
    	amharic=intent.getExtras().getString("amharic");
    	pageno=intent.getExtras().getString("pageno");
    	pageposition=intent.getExtras().getInt("pageposition");
    	chaptername=intent.getExtras().getString("chaptername");
    	notetext=intent.getExtras().getString("note");
		firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString("screen_name", "Edit Notes");
		firebaseAnalytics.logEvent("page",bundle);
    	notes=findViewById(R.id.editnote_notes);
    	save=findViewById(R.id.editnote_save);
    	etnote=findViewById(R.id.etnote);
    	// A missing "note" extra gives null, which the editor shows as empty text.
    	etnote.setText(notetext);
    	// The adapter stays open for as long as the activity lives, so each save reuses the same
    	// connection until onDestroy.
    	mySQLiteAdapter = new SQLiteAdapter(this).openToWrite();
    	notes.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				NotesScreen();
			}
		});
    	save.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Replaces the page's earlier note; the notes button then hands on this text.
				notetext=etnote.getText().toString();
				mySQLiteAdapter.savenote(amharic, pageno, pageposition, chaptername, notetext);
			}
		});
    	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mySQLiteAdapter.close();
	}
	/**
	 * Passes the note text as received or as last saved, not unsaved edits in etnote. No CLEAR_TOP flag is
	 * set, so a new SavedNotes is stacked.
	 */
	protected void NotesScreen() {
		Intent intent = new Intent(this, SavedNotes.class);		
		intent.putExtra("note", notetext);
		intent.putExtra("amharic", amharic);
		intent.putExtra("pageno",pageno);
		intent.putExtra("pageposition", pageposition);
		intent.putExtra("chaptername", chaptername);
		startActivity(intent);
	}
}
