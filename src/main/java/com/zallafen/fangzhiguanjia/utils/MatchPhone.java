package com.zallafen.fangzhiguanjia.utils;

/**
 * Checks a mainland China mobile number: 11 digits starting with 1.
 */
public class MatchPhone {

    public boolean isMobile(String mobiles) {
        // matches() covers the whole string, so "13800000000" passes and "+8613800000000" fails.
        // The argument must not be null.
        return mobiles.matches("1\\d{10}");
    }
}
