package com.valbenex.yunlianshop.utils;

import java.util.List;

public class Common {

    /**
     * Splits a comma-joined list, such as the stored history or a friend's phones.
     */
    public static String[] getPhoneList(String joined) {
        if (joined == null || joined.equals("")) {
            return new String[0];
        }
        return joined.split(",");
    }

    /**
     * Joins ids or phones with commas, the form the server takes.
     */
    public static String jointUserId(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(id);
        }
        return sb.toString();
    }

    /**
     * A phone number with its middle hidden, as 138****5678.
     */
    public static String phoneEncrypt(String account) {
        if (account == null || account.length() < 7) {
            return account;
        }
        return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
    }
}
