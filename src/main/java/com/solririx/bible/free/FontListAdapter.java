package com.solririx.bible.free;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One row a font name; the layout is a single TextView.
 */
public class FontListAdapter extends ArrayAdapter<String> {
	/**
	 * A plain ArrayAdapter over a fixed array of font names, one TextView row each.
	 */
	public FontListAdapter(Context context, int layout, String[] names) {
		super(context, layout, names);
	}
}
