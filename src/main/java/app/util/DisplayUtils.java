package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;

public class DisplayUtils {
    public static int screenWidth;
    public static int screenWidthPx;
    public static int screenHeightPx;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenWidthPx = metrics.widthPixels;
        screenHeightPx = metrics.heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Text colours: pressed, else normal. */
    public static ColorStateList createStateList(int normal, int pressed) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressed, normal});
    }
}
