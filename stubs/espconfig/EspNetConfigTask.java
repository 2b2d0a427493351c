package espconfig;

import java.util.List;

/**
 * Stand-in for the ESP provisioning library's task (not served by any registry). See
 * {@link EspConfigPacket} for the wire format.
 */
public interface EspNetConfigTask {

    interface Listener {
        /** Called on the task's thread for each device that answered. */
        void onResult(EspSendResult result);
    }

    /** How long execute() keeps sending, in milliseconds. */
    void setTimeout(int timeoutMs);

    /** Carried in the request as its broadcast flag. */
    void setBroadcast(boolean broadcast);

    void setListener(Listener listener);

    /**
     * Sends the Wi-Fi details until {@code expectCount} devices answered (any number when it is 0
     * or less, until the timeout), the timeout passes or interrupt() is called. Blocks: run it off
     * the main thread. Returns the answers, or one failed result when none came.
     */
    List<EspSendResult> execute(int expectCount);

    /** Stops a running execute(), which then returns what it has. */
    void interrupt();
}
