package com.valbenex.yunlianshop.hichat.utils;

import com.valbenex.yunlianshop.hichat.bean.FriendDetail;

import java.util.Comparator;

/**
 * Orders friends by their section letter: "@" first, "#" last, the others alphabetically, so
 * friends with the same letter sit together.
 */
public class PinyinComparator implements Comparator<FriendDetail> {

    private static final PinyinComparator INSTANCE = new PinyinComparator();

    public static PinyinComparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(FriendDetail o1, FriendDetail o2) {
        String l1 = o1.getLetter();
        String l2 = o2.getLetter();
        if (l1.equals(l2)) {
            return 0;
        }
        if (l1.equals("@") || l2.equals("#")) {
            return -1;
        } else if (l1.equals("#") || l2.equals("@")) {
            return 1;
        } else {
            return l1.compareTo(l2);
        }
    }
}
