/*
 * An EditText that first draws a horizontal rule under every text line across the full width and
 * then draws the text over those rules.
 */
package com.solririx.bible.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that draws a line under each line of its text, like ruled paper.
 */
public class LinedEditText extends EditText {
	private final Paint paint = new Paint();

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF90A4AE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int line = 0; line < getLineCount(); line++) {
			// getLineBounds returns the line's baseline; 4 pixels lower puts the rule just under
			// the letters.
			int y = getLineBounds(line, null) + 4;
			canvas.drawLine(0, y, getWidth(), y, paint);
		}
		// Called after the rules are drawn, so the text paints on top of them.
		super.onDraw(canvas);
	}
}
