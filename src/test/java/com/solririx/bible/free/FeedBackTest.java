/*
 * Robolectric tests of the feedback screen, opened with the reader's extras for page Genesis 02.
 * The first checks that Send rejects a blank or malformed To address and otherwise starts a
 * chooser wrapping a mail intent. The second walks the Cancel dialog's three buttons. The draft
 * lives in EasyParHelper's static feedback fields, so a later FeedBack shows what an earlier one
 * saved. The After method restores those fields so that one test's draft does not reach the next.
 */
package com.solririx.bible.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Send checks the To address; the Cancel dialog keeps, drops or leaves the draft. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @After
    public void defaults() {
        EasyParHelper.feedbackTo = EasyParHelper.defaultFeedbackTo;
        EasyParHelper.feedbackCC = "";
        EasyParHelper.feedbackSubject = "";
    }

    private static FeedBack open() {
        // readerAt builds an intent for BookDatamy; setClass retargets it to FeedBack and keeps
        // its extras.
        Intent intent = ReaderTest.readerAt("Genesis 02").setClass(RuntimeEnvironment.getApplication(), FeedBack.class);
        return Robolectric.buildActivity(FeedBack.class, intent).setup().get();
    }

    @Test
    public void sendChecksTheAddress() {
        FeedBack feedBack = open();
        // A fresh screen shows the default address.
        assertEquals("support@mail.example", feedBack.etto.getText().toString());
        feedBack.etto.setText("  ");
        feedBack.send.performClick();
        // Spaces only count as no address.
        assertEquals("Please enter an email address..", ShadowToast.getTextOfLatestToast());
        feedBack.etto.setText("reader@mail");
        feedBack.send.performClick();
        // This address is rejected too: nothing starts and the toast count stays at 1, so this
        // rejection shows no second toast.
        assertNull(shadowOf(feedBack).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());

        feedBack.etto.setText("reader@example.org");
        feedBack.etsubject.setText("Thanks");
        feedBack.send.performClick();
        Intent chooser = shadowOf(feedBack).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"reader@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Thanks", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void cancelDialogSavesOrDeletesTheDraft() {
        FeedBack feedBack = open();
        feedBack.etto.setText("draft@mail.example");
        feedBack.etcc.setText("cc@mail.example");
        feedBack.etsubject.setText("Half written");
        feedBack.cancel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Save draft closes the dialog and keeps all three fields for the next screen.
        dialog.findViewById(R.id.feedbackcancel_savedraft).performClick();
        assertFalse(dialog.isShowing());
        FeedBack next = open();
        assertEquals("draft@mail.example", next.etto.getText().toString());
        assertEquals("cc@mail.example", next.etcc.getText().toString());
        assertEquals("Half written", next.etsubject.getText().toString());

        next.cancel.performClick();
        // The dialog's Cancel only closes it; pressing the screen's cancel again shows it anew.
        ShadowDialog.getLatestDialog().findViewById(R.id.feedbackcancel_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        next.cancel.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Delete draft returns to the reader with the same extras, page 5 from readerAt included,
        // and clears the fields back to their defaults.
        ShadowDialog.getLatestDialog().findViewById(R.id.feedbackcancel_deletedraft).performClick();
        Intent reader = shadowOf(next).getNextStartedActivity();
        assertEquals(BookDatamy.class.getName(), reader.getComponent().getClassName());
        assertEquals("Genesis 02", reader.getStringExtra("pageno"));
        assertEquals(5, reader.getIntExtra("page", 0));
        FeedBack fresh = open();
        assertEquals("support@mail.example", fresh.etto.getText().toString());
        assertEquals("", fresh.etcc.getText().toString());
        assertEquals("", fresh.etsubject.getText().toString());
    }
}
