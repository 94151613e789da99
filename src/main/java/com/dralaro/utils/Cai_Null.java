package com.dralaro.utils;

/**
 * Gives "" for a missing text so it can go straight into a TextView.
 */
public class Cai_Null {

    public static String setText(String s) {
        return Utils.isEmpty(s) ? "" : s;
    }
}
