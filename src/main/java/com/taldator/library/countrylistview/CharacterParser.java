/*
 * A lazily created singleton, built under the class lock, holds one ICU transliterator
 * (android.icu needs API level 24). getSelling walks the text one char at a time and
 * transliterates only Han chars, so the other chars keep their places in the result.
 */
package com.taldator.library.countrylistview;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Turns Chinese text into pinyin, as the lists sort and the name forms compare it: lower case,
 * without tones or spaces ("李明" gives "liming"). Characters that are no Chinese are kept, in
 * lower case. The readings come from the platform's ICU transliterator (Han to Latin).
 */
public class CharacterParser {

    private static CharacterParser sInstance;
    private final Transliterator mTransliterator;

    private CharacterParser() {
        // The compound ID first romanizes Han text and then folds accented Latin letters to plain
        // ASCII, which is what drops the tone marks.
        mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /** The pinyin of the text, or null for null. */
    public String getSelling(String chs) {
        if (chs == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // UnicodeScript.of on a single char sees a surrogate half rather than a whole code
            // point, so Han characters outside the Basic Multilingual Plane are copied through
            // unchanged.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                // Each character is transliterated on its own, so no reading depends on
                // neighbouring characters; any spaces in the output are removed so that syllables
                // run together.
                out.append(mTransliterator.transliterate(String.valueOf(c)).replace(" ", ""));
            } else {
                out.append(c);
            }
        }
        // Locale.US keeps lower-casing independent of the device locale, for example the Turkish
        // dotless i.
        return out.toString().toLowerCase(Locale.US);
    }
}
