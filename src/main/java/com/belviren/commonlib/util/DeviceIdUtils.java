package com.belviren.commonlib.util;

import android.content.Context;
import android.provider.Settings;

/** The id the app sends as the phone's identity (it takes no phone permission). */
public class DeviceIdUtils {
    /** The Android id of this device and user, or "" when there is none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
