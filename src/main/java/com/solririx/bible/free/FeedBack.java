/*
 * Shows a feedback form whose To, CC and subject fields start from draft values kept in
 * EasyParHelper static fields, so a draft outlives this activity. Send checks the To address and
 * hands the fields to a chooser of sending apps. Cancel opens a bottom dialog that saves the
 * fields back to the draft, resets the draft and returns to BookDatamy, or just closes. The extras
 * read at startup are kept only so they can be passed back to BookDatamy on delete.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBack extends Activity {
    Button cancel, send;
    /**
     * amharic, chaptername and pageno are copied from the launching intent and passed back under
     * the same keys on delete draft; emailId and ccemailId hold the field text read by sendEmail.
     */
    String ccemailId, emailId, amharic, chaptername, pageno;
    EditText etcc, etto, etsubject;
    Button dialogsavedraft, dialogdeletedraft, dialogcancel;
    int pageposition;
    /**
     * Page count and entry number from the launching intent, forwarded as "page" and "enumber"; 0
     * until setcontentview reads them.
     */
    int psize = 0, next = 0;
    FirebaseAnalytics firebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before any content view is set, so it runs
        // ahead of setcontentview.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setcontentview();
    }

    private void setcontentview() {
        setContentView(R.layout.feedback);
        // Each extra read here is written back on the delete-draft path, so the two key lists must
        // stay in step.
        Intent intent = getIntent();
        amharic = intent.getExtras().getString("amharic");
        pageno = intent.getExtras().getString("pageno");
        pageposition = intent.getExtras().getInt("pageposition");
        chaptername = intent.getExtras().getString("chaptername");
        psize = intent.getExtras().getInt("page");
        next = intent.getExtras().getInt("enumber");
        firebaseAnalytics = FirebaseAnalytics.getInstance(FeedBack.this);
        Bundle params = new Bundle();
        params.putString("screen_name", "FeedBack");
        firebaseAnalytics.logEvent("page", params);

        // One dialog serves the whole screen: each Cancel tap sets its content view again and
        // wires its three buttons anew.
        final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
        cancel = findViewById(R.id.feedback_cancel);
        send = findViewById(R.id.feedback_send);
        etto = findViewById(R.id.feedback_etto);
        // The fields start from the current draft, so text kept by save draft reappears here.
        etto.setText(EasyParHelper.feedbackTo);
        etcc = findViewById(R.id.feedback_etcc);
        etcc.setText(EasyParHelper.feedbackCC);
        etsubject = findViewById(R.id.feedback_etsubject);
        etsubject.setText(EasyParHelper.feedbackSubject);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // here we take the custom layout and go on
                dialog.setContentView(R.layout.feedbackcanceldialog);
                dialog.setCancelable(true);
                Window dialogwindow = dialog.getWindow();

                // Bottom gravity with wrap-content size anchors the dialog at the bottom edge,
                // sized to its content.
                dialogwindow.setGravity(Gravity.BOTTOM);
                dialogwindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);

                // click listener of dialog save draft button
                dialogsavedraft = dialog
                        .findViewById(R.id.feedbackcancel_savedraft);
                // if button is clicked, close the custom dialog
                dialogsavedraft.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The field text is copied into the shared draft; this screen stays open,
                        // and the draft is what the next FeedBack opening shows.
                        EasyParHelper.feedbackTo = etto.getText().toString();
                        EasyParHelper.feedbackCC = etcc.getText().toString();
                        EasyParHelper.feedbackSubject = etsubject.getText().toString();
                        Log.e("Feedback", EasyParHelper.feedbackTo + " " + EasyParHelper.feedbackCC + " " + EasyParHelper.feedbackSubject);
                        dialog.dismiss();

                    }
                });

                // delete draft button
                dialogdeletedraft = dialog
                        .findViewById(R.id.feedbackcancel_deletedraft);
                dialogdeletedraft.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The draft goes back to what a new start shows.
                        EasyParHelper.feedbackTo = EasyParHelper.defaultFeedbackTo;
                        EasyParHelper.feedbackCC = "";
                        EasyParHelper.feedbackSubject = "";
                        dialog.dismiss();
                        // The reader screen is reopened with the extras this screen was started
                        // with; if BookDatamy is already in the task, CLEAR_TOP closes the
                        // activities above it, this one among them.
                        Intent intent = new Intent(FeedBack.this, BookDatamy.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("amharic", amharic);
                        intent.putExtra("pageno", pageno);
                        intent.putExtra("pageposition", pageposition);
                        intent.putExtra("chaptername", chaptername.trim());
                        intent.putExtra("page", psize);
                        intent.putExtra("enumber", next);

                        startActivity(intent);
                    }
                });

                // click listener of dialog cancel button
                dialogcancel = dialog.findViewById(R.id.feedbackcancel_cancel);
                // if button is clicked, close the custom dialog
                dialogcancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        /** send mail button **/
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });

    }

    /** send mail code **/
    public void sendEmail() {
        // A blank or all-space To field gets a toast; any other address must pass IsEmailValid
        // before the send intent is built.
        emailId = etto.getText().toString();
        ccemailId = etcc.getText().toString();
        if (etto.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(),
                    "Please enter an email address..", Toast.LENGTH_LONG).show();

        } else if (!IsEmailValid(emailId)) {
        } else {
            final Intent emailIntent = new Intent(
                    android.content.Intent.ACTION_SEND);
            emailIntent.setType("vnd.android-dir/mms-sms");
            // EXTRA_EMAIL takes a String array, so the single To address is wrapped in a
            // one-element array.
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[]{etto.getText().toString()});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    etsubject.getText().toString());
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    etsubject.getText().toString());

            try {
                startActivity(Intent.createChooser(emailIntent,
                        "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this,
                        "There are no email clients installed.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean IsEmailValid(String email) {
        Pattern p = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",
                Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(email);
        return m.matches();
    }

}
