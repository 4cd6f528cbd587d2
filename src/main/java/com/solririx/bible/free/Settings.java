/*
 * Saves an int under the given key in the default shared preferences, written at once with commit.
 */
package com.solririx.bible.free;

import android.content.Context;
import android.preference.PreferenceManager;

public class Settings {
	public static final String FontSizeKey = "FontSize";

	public static void setFontSize(String key, int size, Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, size).commit();
	}
}
