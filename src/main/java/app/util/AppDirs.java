package app.util;

import android.content.Context;

import com.belviren.lemobar.tool.app.BaseApplication;

import java.io.File;

/** The app's folders under its external files folder; each path ends with "/". */
public class AppDirs {
    /** Downloads (the new APK). */
    public static String DOWNLOAD_DIR;
    /** Photos and crops of the avatar. */
    public static String IMAGE_DIR;

    static {
        readDirs();
    }

    /** The external files folder can differ from when this class loaded (storage mounted later, a new app start). */
    private static void readDirs() {
        String base = baseDir();
        DOWNLOAD_DIR = base + "download/";
        IMAGE_DIR = base + "image/";
    }

    private static String baseDir() {
        Context context = BaseApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + "/";
    }

    /** Reads the folders again and makes the ones that are missing. */
    public static void initDirs() {
        readDirs();
        for (String dir : new String[]{DOWNLOAD_DIR, IMAGE_DIR}) {
            File file = new File(dir);
            if (!file.isDirectory() && !file.mkdirs()) {
                Logger.error("AppDirs: cannot make " + dir);
            }
        }
    }
}
