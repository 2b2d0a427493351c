package com.belviren.commonlib.util;

/** Version numbers and phone input checks. */
public class CommonUtils {
    /**
     * Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"): above 0 when
     * the first is newer, 0 when equal, below 0 when older. A missing or non-numeric part counts as 0.
     */
    public static int compareVersion(String first, String second) {
        String[] a = first == null ? new String[0] : first.split("\\.");
        String[] b = second == null ? new String[0] : second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Integer.compare(part(a, i), part(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isPhoneValid(String phone) {
        return StringUtil.isPhone(phone);
    }
}
