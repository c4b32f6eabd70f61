/*
 * Checks CharacterParser.getSelling and PinyinComparator, which the country lists use. Names
 * become lower-case pinyin without tones or spaces, and models sort by their sort letter with the
 * '#' group last. Runs under a plain Application.
 */
package com.taldator.library.countrylistview;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The pinyin that the country lists sort by and the name forms compare with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CharacterParserTest {

    @Test
    public void chineseBecomesLowerCasePinyinWithoutTonesOrSpaces() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("liming", parser.getSelling("李明"));
        assertEquals("riben", parser.getSelling("日本"));
        // Latin letters are only lowered, and digits are kept.
        assertEquals("usa2", parser.getSelling("USA2"));
    }

    @Test
    public void theListSortsByLetterWithTheHashGroupLast() {
        List<SortModel> list = new ArrayList<SortModel>();
        list.add(model("泰国", "T"));
        // '#' is placed last, although in character order it comes before the letters ('#' is 35
        // and 'A' is 65).
        list.add(model("123", "#"));
        list.add(model("澳大利亚", "A"));
        Collections.sort(list, new PinyinComparator());
        assertEquals("澳大利亚", list.get(0).getName());
        assertEquals("泰国", list.get(1).getName());
        assertEquals("123", list.get(2).getName());
    }

    /**
     * Sets only the name and the sort letter, which is all the comparator reads in this test.
     */
    private SortModel model(String name, String letter) {
        SortModel m = new SortModel();
        m.setName(name);
        m.setSortLetters(letter);
        return m;
    }
}
