package com.belviren.lemobar.rovos.util;

import android.app.Application;

/** Start-up work of the main process; the app keeps none beyond what BelviRenApplication does. */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }
}
