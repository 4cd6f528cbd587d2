/*
 * Exposes two mutable public static strings, one written as Unicode escapes, in an Application
 * subclass that overrides nothing.
 */
package com.solririx.bible.free;

import android.app.Application;

public class ApplicationClass extends Application {
    public static String Page_Text="\u121d\u12d5\u122b\u134d";
    public static String Setting_Text="Sapagkat gayon na lamang ang pag-ibig ng Diyos sa sangkatauhan, kaya't ibinigay niya ang kanyang kaisa-isang Anak, upang ang sinumang  ";
}
