/*
 * Checks each MatchUtils validator with accepted and rejected values. Together they show the
 * limits: eleven digits starting with 1 for mobiles, landlines with or without an area code, no
 * underscore in the letter check, Chinese characters only, and six characters accepted but five
 * rejected for passwords.
 */
package com.galnorex.takeout.ui;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MatchUtilsTest {

    /** Each check the forms use, with a valid and an invalid value. */
    @Test
    public void patterns() {
        assertTrue(MatchUtils.isMobileNumber("13800138000"));
        assertFalse(MatchUtils.isMobileNumber("1380013800"));
        assertFalse(MatchUtils.isMobileNumber("23800138000"));
        assertTrue(MatchUtils.isPhone("0591-87654321"));
        assertTrue(MatchUtils.isPhone("87654321"));
        assertFalse(MatchUtils.isPhone("0591-876"));
        assertFalse(MatchUtils.isPhone("13800138000"));
        assertTrue(MatchUtils.isLetter("shop2015"));
        assertFalse(MatchUtils.isLetter("shop_2015"));
        assertTrue(MatchUtils.isChinese("张三"));
        assertFalse(MatchUtils.isChinese("张san"));
        assertTrue(MatchUtils.isPasswLength("abc123"));
        assertFalse(MatchUtils.isPasswLength("abc12"));
    }
}
