/*
 * An Application subclass that installs multidex, starts crash reporting and holds app-wide state
 * in public static fields. Those fields carry the reading position, slider speed, highlight
 * colours, feedback mail settings and font choice, plus one empty string for each book of the
 * Bible. The fields are static and mutable, so any code in the process reads and writes the same
 * values. All of them return to their declared defaults when the process restarts, except the font
 * name and size, which onCreate restores from the default shared preferences.
 */
package com.solririx.bible.free;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;

import com.splunk.mint.Mint;

public class EasyParHelper extends Application{
	public static String chaptername="Genesis";
	public static String amharic="";
	/**
	 * Page labels take the form book name, a space, then a number, as here; Bookmarks parses the
	 * last space-separated token as the page number.
	 */
	public static String pageno="Genesis 01";
	public static int pageposition;
	public static int sliderspeed=2;
	public static String highlightedtext="";
	public static String image_path="";
	public static String colorcode="";
	/**
	 * Colours are kept as "#RRGGBB" hex strings, not as parsed int values.
	 */
	public static String LightOrange="#F7C179";
	public static String LightBlue="#b0e2ff";
	public static String LightGreen="#48ff51";
	public static String Yellow="#ffff00";
	public static String deeplightgreen="#caff70";
	public static String deeplightbrown="#f4a460";
	public static String deeplightpink="#F2B6B6";
	public static String deeplightyellow="#eec900";
	public static String fontsizetext="";
	public static String HtmlResource="This is My Amharic Biable Application.I share data from this application";
	//mail To
	public static final String defaultFeedbackTo="support@mail.example";
	/**
	 * Starts equal to the fixed default address and can be reassigned without changing that
	 * constant.
	 */
	public static String feedbackTo=defaultFeedbackTo;
	public static String feedbackCC="";
	public static String feedbackSubject="";
	public static String fontname="GF Zemen Unicode";
	public static int fontsize=18;
	//For Book Chapters
	public static String Genesis="";
	public static String Exodus="";
	public static String Leviticus="";
	public static String Numbers="";
	public static String Deuteronomy="";
	public static String Joshua="";
	public static String Judges="";
	public static String Ruth="";
	public static String FirstSamuel="";
	public static String SecondSamuel="";
	public static String FirstKings="";
	public static String SecondKings="";
	public static String FirstChronicles="";
	public static String SecondChronicles="";
	public static String Ezra="";
	public static String Nehemiah="";
	public static String Esther="";
	public static String Job="";
	public static String Psalms="";
	public static String Proverbs="";
	public static String Ecclesiastes="";
	public static String SongofSolomon="";
	public static String Isaiah="";
	public static String Jeremiah="";
	public static String Lamentations="";
	public static String Ezekiel="";
	public static String Daniel="";
	public static String Hosea="";
	public static String Joel="";
	public static String Amos="";
	public static String Obadiah="";
	public static String Jonah="";
	public static String Micah="";
	public static String Nahum="";
	public static String Habakkuk="";
	public static String zephaniah="";
	public static String Haggai="";
	public static String Zechariah="";
	public static String Malachi="";
	//For Books Of the New Testament XXVII Books
	//1-Four Gospels IV
	public static String Matthew="";
	public static String Mark="";
	public static String Luke="";
	public static String John="";
	//2-Acts
	public static String Acts="";
	//3-Epistles XXI
	public static String Romans="";
	public static String FirstCorinthians="";
	public static String SecondCorinthians="";
	public static String Galatians="";
	public static String Ephesians="";
	public static String Philippians="";
	public static String Colossians="";
	public static String FirstThessalonians="";
	public static String SecondThessalonians="";
	public static String FirstTimothy="";
	public static String SecondTimothy="";
	public static String Titus="";
	public static String Philemon="";
	public static String Hebrews="";
	public static String James="";
	public static String FirstPeter="";
	public static String SecondPeter="";
	public static String FirstJohn="";
	public static String SecondJohn="";
	public static String ThirdJohn="";
	public static String Jude="";
	public static String Revelation="";

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Secondary dex files must load before onCreate or any class in them is used; this matters
		// on devices below API 21, which lack native multidex.
		MultiDex.install(this);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
		// The font and size chosen in FontActivity and FontSizeActivity hold after a restart.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Missing keys fall back to the field defaults, so a first launch keeps the declared font
		// and size 18.
		fontname = prefs.getString("ChangeFont", fontname);
		fontsize = prefs.getInt(Settings.FontSizeKey, fontsize);
	}
	

}
