/*
 * Declares an AppCompat activity with no behaviour beyond what it inherits.
 */
package com.solririx.bible.free;

import androidx.appcompat.app.AppCompatActivity;

public class DownloadActivity extends AppCompatActivity {

}
