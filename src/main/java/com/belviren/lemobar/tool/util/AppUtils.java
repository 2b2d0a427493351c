/*
 * Static helpers for package, task, usage-stats and Wi-Fi queries, plus one duration formatter.
 * Most of them wrap a single system call in try/catch and return a default value (null, "", 0,
 * false or an empty list) instead of throwing. Helpers that take no Context reach
 * BaseApplication.getAppContext, so they work only after the application's onCreate has run.
 * getForegroundTask combines the recent-task and running-task lists to pick a foreground task.
 */
package com.belviren.lemobar.tool.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.belviren.lemobar.tool.app.BaseApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    /**
     * Values below 10 get one leading zero: 7 becomes "07", and 123 stays "123".
     */
    public static String toStringMultiDigit(int count) {
        String str;
        if (count < 10) {
            str = "0" + count;
        } else {
            str = "" + count;
        }
        return str;
    }


    /**
     * Returns 0 when the package cannot be found or its info cannot be read.
     */
    public static long getAppFirstInstallTime(String pkg) {
        PackageInfo packageInfo = AppUtils.getPackageInfo2(pkg);
        if (packageInfo != null) {
            return packageInfo.firstInstallTime;
        }
        return 0;
    }


    /**
     * Returns "" when the package is not found; otherwise it returns the versionName field as
     * stored.
     */
    public static String getInstalledVersionName(String packageName) {
        PackageInfo packageInfo = getPackageInfo2(packageName);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return "";
    }

    public static AssetManager getAssets2() {
        Context context = BaseApplication.getAppContext();
        return context.getAssets();
    }


    /**
     * With no meta-data block, the null metaData throws inside the try and the result stays "". A
     * missing key gives whatever getString returns for it.
     */
    public static String getMetaDataString(Context context, String name) {
        String value = "";

        try {
            PackageManager pm = context.getPackageManager();
            String thisPacName = context.getPackageName();
            ApplicationInfo appInfo = pm.getApplicationInfo(thisPacName,
                    PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Compares the newest recent task with up to three running tasks. If the first running task
     * has the recent task's id (other than -1), that running task is returned. Otherwise the
     * recent task's package is found. The first running task is kept if its base activity belongs
     * to a different package; if it does not, the scan continues to the next running task whose
     * package differs. Example: recent id 5 in package A, running [id 7 in A, id 9 in B] gives id
     * 9.
     */
    public static ActivityManager.RunningTaskInfo getForegroundTask(Context context) {
        List<ActivityManager.RecentTaskInfo> recentTaskCombinationNoException = AppUtils.getRecentTasks2(context, 1, 1);
        List<ActivityManager.RunningTaskInfo> runningTaskCombinationNoException = AppUtils.getRunningTasks2(context, 3);
        // Either helper returns null when its system call throws.
        if (recentTaskCombinationNoException == null || runningTaskCombinationNoException == null) {
            return null;
        }

        Iterator<ActivityManager.RecentTaskInfo> recentIter = recentTaskCombinationNoException.iterator();
        Iterator<ActivityManager.RunningTaskInfo> runningIter = runningTaskCombinationNoException.iterator();
        ActivityManager.RecentTaskInfo recentTopTaskCombinationNoException = null;
        ActivityManager.RunningTaskInfo runningTopTaskCombinationNoException = null;

        if (recentIter.hasNext()) {
            recentTopTaskCombinationNoException = recentIter.next();
        }

        if (recentTopTaskCombinationNoException == null) {
            return null;
        }

        if (runningIter.hasNext()) {
            runningTopTaskCombinationNoException = runningIter.next();
        }

        if (runningTopTaskCombinationNoException == null) {
            return null;
        }

        // An id of -1 cannot match, so the comparison falls through to the package check.
        if (recentTopTaskCombinationNoException.id != -1 && runningTopTaskCombinationNoException.id == recentTopTaskCombinationNoException.id) {
            return runningTopTaskCombinationNoException;
        }

        String packageName = null;
        // packageName stays null when the base intent has no component, and then any running task
        // with a non-null package counts as different.
        if (recentTopTaskCombinationNoException.baseIntent != null && recentTopTaskCombinationNoException.baseIntent.getComponent() != null) {
            packageName = recentTopTaskCombinationNoException.baseIntent.getComponent().getPackageName();
        }
        if (runningTopTaskCombinationNoException.baseActivity == null
                || runningTopTaskCombinationNoException.baseActivity.getPackageName() == null
                || runningTopTaskCombinationNoException.baseActivity.getPackageName().equals(packageName)) {
            // If the remaining running tasks are used up without a task from another package, the
            // result is null.
            while (true) {
                if (!runningIter.hasNext()) {
                    return null;
                }

                runningTopTaskCombinationNoException = runningIter.next();
                if (runningTopTaskCombinationNoException.baseActivity != null
                        && runningTopTaskCombinationNoException.baseActivity.getPackageName() != null
                        && !runningTopTaskCombinationNoException.baseActivity.getPackageName().equals(packageName)) {
                    break;
                }

            }
        }

        return runningTopTaskCombinationNoException;
    }


    @SuppressLint({"InlinedApi", "NewApi"})
    public static String getMostRecentlyUsedPackage(Context mContext) {
        String lastPackage = "";
        long endTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // These four calls move the calendar to the start of the current day in the default time
        // zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long beginTime = calendar.getTimeInMillis();
        UsageStatsManager mUsageStatsManager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
        List think = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, beginTime, endTime);
        if (think == null || think.size() == 0) {
            return lastPackage;
        }
        Collections.sort(think, new Comparator<UsageStats>() {
            public int compare(UsageStats o1, UsageStats o2) {
                // Putting o2 first makes the order descending, so index 0 holds the most recently
                // used entry.
                return Long.compare(o2.getLastTimeUsed(), o1.getLastTimeUsed());
            }
        });
        UsageStats mostRecentRunApp = (UsageStats) think.get(0);
        lastPackage = mostRecentRunApp.getPackageName();
        return lastPackage;
    }


    /**
     * Catches Throwable and substitutes an empty list, so callers never receive null.
     */
    public static List<PackageInfo> getInstalledPackages2(Context context, int flags) {
        List<PackageInfo> output = null;
        try {
            output = context.getPackageManager().getInstalledPackages(flags);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (output == null) {
            output = new ArrayList<>();
        }
        return output;
    }

    /**
     * Returns "" for a null context, null when connection info is unavailable, and otherwise the
     * address upper-cased with the English locale. An empty or null address is returned unchanged.
     */
    public static String getWifiMacAddress(Context context) {
        if (context == null) {
            return "";
        }
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo wifiInf = null;
        try {
            wifiInf = wifiMan.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInf == null) {
            return null;
        }
        String mac = wifiInf.getMacAddress();

        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }


    public static PackageInfo getPackageInfo2(String packageName) {
        PackageInfo pinfo = null;
        try {
            // GET_SIGNATURES fills in the signature data. Any exception, including an unknown
            // package, yields null.
            pinfo = BaseApplication.getAppContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinfo;
    }


    /**
     * Returns "" only when the lookup throws NameNotFoundException; other exceptions propagate.
     */
    public static String getAppPackageName(Context context) {
        String packageName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_INSTRUMENTATION);
            packageName = pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }


    /**
     * Returns null rather than an empty list on failure, and getForegroundTask treats that as "no
     * foreground task".
     */
    public static List<ActivityManager.RecentTaskInfo> getRecentTasks2(Context context, int maxNum, int flags) {

        List<ActivityManager.RecentTaskInfo> recentTasks = null;
        try {
            final ActivityManager am = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            recentTasks = am.getRecentTasks(maxNum, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recentTasks;
    }


    public static List<ActivityManager.RunningTaskInfo> getRunningTasks2(Context context, int maxNum) {

        List<ActivityManager.RunningTaskInfo> runningTaskInfo = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            runningTaskInfo = am.getRunningTasks(maxNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return runningTaskInfo;
    }

    /**
     * Returns 0 when the app's own package lookup throws NameNotFoundException.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_INSTRUMENTATION);
            versionCode = packageInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getVersionName(Context context) {
        String versionName = "";

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_INSTRUMENTATION);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }


    /**
     * A null or empty name returns false without querying PackageManager.
     */
    public static boolean isPackageInstalled(String pkgname) {
        if (TextUtils.isEmpty(pkgname)) {
            return false;
        }
        try {
            PackageInfo info = BaseApplication.getAppContext().getPackageManager().getPackageInfo(pkgname, 0);
            return null != info;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isSystemApp(Context context, String pkgname) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().
                    getApplicationInfo(pkgname, 0);
            // True only when the FLAG_SYSTEM bit is set; any lookup failure gives false.
            return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将long时间转换成 时：分：秒；
     *
     * @param time 毫秒数
     * @return 结果字符串
     */
    public static String formatDuration(long time) {
        // Hours are not wrapped at 24. Example: 3,725,000 ms gives "01 : 02 : 05", and 90,000,000
        // ms gives "25 : 00 : 00".
        int hour = (int) (time / (60 * 60 * 1000));
        int min = (int) ((time % (60 * 60 * 1000)) / (60 * 1000));
        int second = (int) ((time % (60 * 1000)) / (1000));
        String hourShown = toStringMultiDigit(hour);
        String minShown = toStringMultiDigit(min);
        String secondShown = toStringMultiDigit(second);
        return hourShown + " : " + minShown + " : " + secondShown;
    }

}
