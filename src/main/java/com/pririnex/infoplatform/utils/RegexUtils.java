package com.pririnex.infoplatform.utils;

/**
 * Input format checks.
 */
public class RegexUtils {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
