/*
 * Checks the city comparator on ties between equal letters and on a sort of 60 cities.
 */
package com.valbenex.yunlianshop.widget.sortlist;

import com.valbenex.yunlianshop.entity.ChooseAllCityDataLeve2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The order of the A-Z city list: "@" first, "#" last, letters between; equal letters tie. */
public class PinyinComparatorTest {

    private static ChooseAllCityDataLeve2 city(String letter) {
        ChooseAllCityDataLeve2 city = new ChooseAllCityDataLeve2();
        city.letter = letter;
        return city;
    }

    @Test
    public void equalLettersTieSoALongListWithManyHashesSorts() {
        PinyinComparator comparator = new PinyinComparator();
        assertEquals(0, comparator.compare(city("#"), city("#")));
        assertEquals(0, comparator.compare(city("@"), city("@")));
        List<ChooseAllCityDataLeve2> cities = new ArrayList<ChooseAllCityDataLeve2>();
        String letters = "#B#A#@C#Z#D#";
        // The 60 cities cycle through the 12 letters five times, giving 30 "#" and 5 each of "@",
        // A, B, C, D and Z.
        for (int i = 0; i < 60; i++) cities.add(city(String.valueOf(letters.charAt(i % letters.length()))));
        Collections.sort(cities, comparator);
        assertEquals("@", cities.get(0).letter);
        // The five "@" fill indices 0 to 4, so the first "A" lands at index 5.
        assertEquals("A", cities.get(5).letter);
        assertEquals("#", cities.get(cities.size() - 1).letter);
    }
}
