/*
 * Static format checks for login input: one phone-number pattern and two identical length tests
 * for verification codes.
 */
package com.xj.tool.record.ui.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginCheckerUtil {

    private LoginCheckerUtil() {
    }

    public static boolean isPhoneNumAvailable(String phoneNumStr) {
        // Matches exactly 11 digits that start with 1 and have 3 to 9 second. For example,
        // 13812345678 passes and 12812345678 fails. A null input throws from matcher.
        String regex = "^1[3-9]\\d{9}$";
        Pattern phoneNumPattern = Pattern.compile(regex);
        Matcher matcher = phoneNumPattern.matcher(phoneNumStr);
        return matcher.matches();
    }

    public static boolean isImgCodeAvailableCheck(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            return false;
        }
        // Only exactly four characters pass; null or empty input returns false before this check.
        if (verifyCode.length() == 4) {
            return true;
        }
        return false;
    }

    public static boolean isSmsCodeAvailableCheck(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            return false;
        }
        if (verifyCode.length() == 4) {
            return true;
        }
        return false;
    }

}
