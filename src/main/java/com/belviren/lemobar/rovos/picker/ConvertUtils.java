package com.belviren.lemobar.rovos.picker;

import android.content.Context;

/**
 * Unit conversions for the pickers.
 */
public class ConvertUtils {

    /** dp to whole pixels, rounded; for example 40 dp at density 2.0 gives 80 px. */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
