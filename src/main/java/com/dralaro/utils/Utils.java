package com.dralaro.utils;

import android.content.Context;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 工具类
 */
public class Utils {

    /** True for null, "" and the text "null" (what org.json gives for a JSON null). */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0 || "null".equals(s);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5Sign(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 手机号: 11 digits starting with 1. */
    public static boolean checkMobilePhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
    }

    /** 邮编: 6 digits. */
    public static boolean isPostCode(String s) {
        return s != null && s.matches("\\d{6}");
    }

    /** 固定电话: area code, optional "-", 7 or 8 digits, e.g. 010-12345678. */
    public static boolean isFixedPhone(String s) {
        return s != null && s.matches("0\\d{2,3}-?\\d{7,8}");
    }

    /** 身份证: 15 digits, or 17 digits and a check character that matches them. */
    public static boolean checkIDCard(String s) {
        if (s == null) {
            return false;
        }
        if (s.matches("\\d{15}")) {
            return true;
        }
        if (!s.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    /** 护照: 5 to 17 letters or digits. */
    public static boolean checkHuZhao(String s) {
        return s != null && s.matches("[A-Za-z0-9]{5,17}");
    }

    /** 驾驶证: the number is the holder's ID card number. */
    public static boolean checkJiaShiZheng(String s) {
        return checkIDCard(s);
    }
}
