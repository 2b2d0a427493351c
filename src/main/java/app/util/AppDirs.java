package app.util;

import android.content.Context;

import com.belviren.lemobar.tool.app.BaseApplication;

import java.io.File;

/** The app's folders under its external files folder; each path ends with "/". */
public class AppDirs {
    private static final String BASE_DIR = baseDir();
    /** Downloads (the new APK); downloadDir is the same folder under the other name the code uses. */
    public static final String DOWNLOAD_DIR = BASE_DIR + "download/";
    public static final String downloadDir = DOWNLOAD_DIR;
    /** Photos and crops of the avatar. */
    public static final String IMAGE_DIR = BASE_DIR + "image/";

    private static String baseDir() {
        Context context = BaseApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + "/";
    }

    /** Makes the folders that are missing. */
    public static void initDirs() {
        for (String dir : new String[]{DOWNLOAD_DIR, IMAGE_DIR}) {
            File file = new File(dir);
            if (!file.isDirectory() && !file.mkdirs()) {
                Logger.error("AppDirs: cannot make " + dir);
            }
        }
    }
}
