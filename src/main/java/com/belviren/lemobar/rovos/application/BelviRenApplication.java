/*
 * Runs the app's startup setup once per process start, but only in the main process. A process
 * whose name equals the package name, or whose name cannot be resolved, gets the full setup; other
 * processes do nothing beyond the base class.
 */
package com.belviren.lemobar.rovos.application;

import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.util.AppInitializer;
import com.belviren.lemobar.tool.app.BaseApplication;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import app.util.AppConfig;
import app.util.DisplayUtils;
import app.util.ProcessUtils;

import sdk.SdkInitializer;

public class BelviRenApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        String processName = ProcessUtils.getProcessName(this, android.os.Process.myPid());
        // A null name is treated as the main process, so setup still runs when the lookup fails.
        if (processName == null || processName.equals(getPackageName())) {
            // Initializers run in this order, and the default font is registered with ViewPump
            // last.
            AppInitializer.getInstance().init(this);
            SdkInitializer.init(this);
            AppConfig.init(this);
            DisplayUtils.init(this);
            //字体配置
            ViewPump.init(ViewPump.builder()
                    .addInterceptor(new CalligraphyInterceptor(
                            new CalligraphyConfig.Builder()
                                    .setDefaultFontPath("fonts/PingFangRegular.ttf")
                                    .setFontAttrId(R.attr.fontPath)
                                    .build()))
                    .build());
        }
    }
}
