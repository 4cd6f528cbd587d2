/*
 * Feeds a two-line list row from two parallel lists: the base ArrayAdapter writes the titles entry
 * into bookmarklist_title, and getView then writes the subs entry at the same index into
 * bookmarklist_pageno.
 */
package com.solririx.bible.free;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row a bookmark: the title, and the page in bookmarklist_pageno. titles and subs are parallel.
 */
public class BookmarkListAdapter extends ArrayAdapter<Object> {
	ArrayList<Object> subs;

	/**
	 * subs must have an entry for every title; a shorter subs, or a null entry, makes getView
	 * throw.
	 */
	public BookmarkListAdapter(Context context, int layout, ArrayList<Object> titles, ArrayList<Object> subs) {
		super(context, layout, R.id.bookmarklist_title, titles);
		this.subs = subs;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.bookmarklist_pageno)).setText(subs.get(position).toString());
		return row;
	}
}
