/*
 * Checks whether the whole input is an 11-digit number that starts with 1 and whose second digit
 * is 3 to 9.
 */
package com.evravex.app.improve.utils.parser;

import java.util.regex.Pattern;

/**
 * 文本解析
 */
public class RichTextParser {
    private static final Pattern PatternPhone = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为 11 位手机号码
     */
    public static boolean machPhoneNum(String input) {
        return input != null && PatternPhone.matcher(input).matches();
    }
}
