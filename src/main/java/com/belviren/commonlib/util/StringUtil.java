package com.belviren.commonlib.util;

import android.text.Html;

/** Phone numbers shown as names, and texts with markup. */
public class StringUtil {
    /** An 11-digit mainland mobile number, such as 13812345678. */
    public static boolean isPhone(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /** 13812345678 → 138****5678; anything that is not a phone number is returned as is. */
    public static String maskPhone(String phone) {
        return isPhone(phone) ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** Text with HTML markup (such as font colours) as styled text; line breaks are kept. */
    public static CharSequence formatText(String text) {
        return Html.fromHtml(text == null ? "" : text.replace("\n", "<br>"));
    }
}
