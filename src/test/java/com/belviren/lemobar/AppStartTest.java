package com.belviren.lemobar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belviren.lemobar.rovos.application.BelviRenApplication;
import com.belviren.lemobar.tool.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppConfig;
import app.util.DisplayUtils;

/** S1: the manifest's application starts and its main-process set-up runs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsAndReadsItsSettings() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BelviRenApplication);
        assertNotNull(BaseApplication.getAppContext());
        assertEquals("1.0.0", AppConfig.versionName);
        assertTrue(AppConfig.iotWebUrl.startsWith("http://127.0.0.1:"));
        assertTrue(DisplayUtils.screenWidth > 0);
    }
}
