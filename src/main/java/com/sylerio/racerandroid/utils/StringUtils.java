package com.sylerio.racerandroid.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks for form input. Birthdays are "yyyy-MM-dd", as PickDataUtils writes them.
 */
public class StringUtils {
    /**
     * Mainland mobile number: 11 digits, 1 then 3-9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 6 to 16 characters, letters and digits only, with at least one of each.
     */
    private static final Pattern PWD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * Shape of a resident ID number only: 15 digits, or 17 digits and a digit or X. IDUtils
     * checks the date and the check digit.
     */
    private static final Pattern IDENTIFY = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");

    /**
     * True for null, blank text and the text "null" (a JSON null turned into a string).
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isIdentify(String identify) {
        return identify != null && IDENTIFY.matcher(identify).matches();
    }

    /**
     * Masks all but the first 4 and last 4 characters with '*'. Empty input gives "", and text of
     * 8 characters or fewer is returned as it is.
     */
    public static String hideId(String id) {
        if (isEmpty(id)) {
            return "";
        }
        if (id.length() <= 8) {
            return id;
        }
        StringBuilder builder = new StringBuilder(id.substring(0, 4));
        for (int i = 4; i < id.length() - 4; i++) {
            builder.append('*');
        }
        builder.append(id.substring(id.length() - 4));
        return builder.toString();
    }

    /**
     * A real "yyyy-MM-dd" date that is not in the future.
     */
    public static boolean isAge(String birthday) {
        return isAge(birthday, 0);
    }

    /**
     * A real "yyyy-MM-dd" date on which the person has turned at least minAge today.
     */
    public static boolean isAge(String birthday, int minAge) {
        if (isEmpty(birthday)) {
            return false;
        }
        String text = birthday.trim();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        if (date == null || position.getIndex() != text.length()) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        if (birth.after(now)) {
            return false;
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year less until this year's birthday has come.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age >= minAge;
    }
}
