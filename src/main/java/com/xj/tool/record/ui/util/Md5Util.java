/*
 * Turns a string into a 32-character lowercase hex MD5 digest in two ways, which differ on empty
 * input and on failure.
 */
package com.xj.tool.record.ui.util;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private Md5Util() {

    }

    public static String md5(String key) {
        // Null or empty input returns an empty string instead of a digest.
        if(TextUtils.isEmpty(key)) {
            return "";
        } else {
            String cacheKey = "";

            try {
                MessageDigest mDigest = MessageDigest.getInstance("MD5");
                mDigest.update(key.getBytes());
                byte[] digest = mDigest.digest();
                StringBuilder sB = new StringBuilder();

                for(byte aDigest : digest) {
                    // Masking with 255 maps a negative byte into 0..255. A byte of 10 gives "a",
                    // which is padded to "0a" below, so each of the 16 bytes yields two
                    // characters.
                    String e = Integer.toHexString(255 & aDigest);
                    if(e.length() == 1) {
                        e = '0' + e;
                    }

                    sB.append(e);
                }

                cacheKey = sB.toString();
            } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                // A missing algorithm gives an empty result rather than an exception.
                cacheKey = "";
            }

            return cacheKey;
        }
    }

    /**
     * Null is hashed as an empty string, and any failure is rethrown as an unchecked exception.
     */
    public static String getMD5(String str) {
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(str == null ? "".getBytes() : str.getBytes());
            // Signum 1 keeps the value positive, but toString(16) drops leading zeros. A digest
            // whose first byte is 0x0f yields 31 characters, which fillMD5 pads back to 32.
            return fillMD5(new BigInteger(1, md.digest()).toString(16));

        } catch (Exception e) {
            throw new RuntimeException("MD5加密错误:" + e.getMessage(), e);
        }
    }

    public static String fillMD5(String md5) {
        if (md5 == null) {
            md5 = "";
        }
        // Prefixes one zero per call until the length is 32; it expects at most 32 characters.
        return md5.length() == 32 ? md5 : fillMD5("0" + md5);
    }

}
