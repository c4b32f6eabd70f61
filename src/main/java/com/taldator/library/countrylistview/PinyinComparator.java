/*
 * Sorts list entries by their group letter and then by name, treating a null letter as "#" and a
 * null name as an empty string. Both fields are compared with String.compareTo, that is by UTF-16
 * code units.
 */
package com.taldator.library.countrylistview;

import java.util.Comparator;

/**
 * Orders a country list by group letter, A to Z, with the "#" group (names that start with no
 * letter) last; within a group by name.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        // Needed because '#' comes before the letters in compareTo, so without this check the "#"
        // group would sort first.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = l1.compareTo(l2);
        if (byLetter != 0) {
            return byLetter;
        }
        String n1 = o1.getName() == null ? "" : o1.getName();
        String n2 = o2.getName() == null ? "" : o2.getName();
        return n1.compareTo(n2);
    }
}
