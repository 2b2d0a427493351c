package sdk;

import android.app.Application;

/**
 * Stand-in for the third-party analytics SDK's start-up, which is not rebuilt here: it does nothing.
 */
public class SdkInitializer {
    public static void init(Application application) {
    }
}
