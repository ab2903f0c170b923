package com.sylerio.racerandroid.utils.basicinfo;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Mainland resident ID numbers (GB 11643): 18 characters, or the old 15-digit form.
 * Characters 1-6 are the area code (1-2 the province), then the birth date (yyyyMMdd, or yyMMdd
 * in 19yy for 15 digits), a sequence whose last digit is odd for men and even for women, and
 * for 18 characters a check digit.
 */
public class IDUtils {
    /**
     * Weights of the first 17 digits: 2^(17 - i) mod 11.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Check character for (weighted sum mod 11) = 0..10.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final String[] PROVINCE_CODES = {
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"};

    /**
     * Accepts an 18-character number with a known province code, a real birth date not in the
     * future and the right check digit (x or X), or a 15-digit number with a known province and
     * real birth date.
     */
    public static boolean isValidatedAllIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase();
        if (id.matches("\\d{17}[0-9X]")) {
            return isProvince(id) && isBirthday(id) && getCheckCode(id) == id.charAt(17);
        }
        if (id.matches("\\d{15}")) {
            return isProvince(id) && isBirthday(id);
        }
        return false;
    }

    /**
     * Birth date as "yyyy-MM-dd". The number must already have passed isValidatedAllIdCard.
     */
    public static String getBrithday(String idCard) {
        String birth = getBirthDigits(idCard.trim());
        return birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8);
    }

    /**
     * "男" when the last sequence digit (17th of 18, 15th of 15) is odd, otherwise "女".
     */
    public static String getGender(String idCard) {
        String id = idCard.trim();
        int digit = id.charAt(id.length() == 18 ? 16 : 14) - '0';
        return digit % 2 == 1 ? "男" : "女";
    }

    /**
     * Age in whole years today, one less until this year's birthday has come.
     */
    public static int getAge(String idCard) {
        String birth = getBirthDigits(idCard.trim());
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }

    private static char getCheckCode(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isProvince(String id) {
        String code = id.substring(0, 2);
        for (String province : PROVINCE_CODES) {
            if (province.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The date must exist (no 31 April, 29 February only in leap years), and lie between 1900
     * and today.
     */
    private static boolean isBirthday(String id) {
        String birth = getBirthDigits(id);
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar date = new GregorianCalendar(year, month - 1, 1);
        if (day > date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        date.set(Calendar.DAY_OF_MONTH, day);
        return !date.after(Calendar.getInstance());
    }

    /**
     * yyyyMMdd; a 15-digit number holds yyMMdd of a 19yy year.
     */
    private static String getBirthDigits(String id) {
        return id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
    }
}
