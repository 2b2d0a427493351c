/*
 * Sends one log line to the server through the logged-token service. The line starts with the
 * current time formatted to the millisecond, and the response is ignored.
 */
package com.belviren.commonlib.business;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogReporter {
    private static LogReporter instance;
    /**
     * SimpleDateFormat is not thread-safe, so every use below locks on this shared instance.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH);

    public static LogReporter getInstance() {
        if (instance == null) {
            synchronized (LogReporter.class) {
                if (instance == null) {
                    instance = new LogReporter();
                }
            }
        }
        return instance;
    }
    /**
     * The posted text is the timestamp, one space, then content; the reply passes through
     * ResponseTransformer to onLogSent, which does nothing with it.
     */
    public void sendLog(String deviceId, String content) {
        Date date = new Date(System.currentTimeMillis());
        final String tm;
        synchronized (dateFormat) {
            tm = dateFormat.format(date);
        }
        RetrofitClient.createLoggedTokenService().postLog(deviceId, tm + " " + content, 1).compose(new ResponseTransformer<>()).subscribe(LogReporter::onLogSent);
    }

    private static void onLogSent(ApiResponse apiResponse) {

    }
}
