package packet;

import com.valvanex.udp.BaseUdpTransport;

import received.ReceivedPacket;

/**
 * A request queued on a transport that waits for the first received datagram its filter accepts
 * (a null filter accepts any).
 */
public class Packet {
    private final BaseUdpTransport transport;
    private final PacketFilter filter;
    private volatile ReceivedPacket response;

    public Packet(BaseUdpTransport transport, PacketFilter filter) {
        this.transport = transport;
        this.filter = filter;
    }

    /**
     * Takes the datagram as this packet's reply when none is held yet and the filter accepts it;
     * the packet then leaves the transport's queue.
     */
    public synchronized boolean offer(ReceivedPacket packet) {
        if (response != null || (filter != null && !filter.accept(packet))) {
            return false;
        }
        response = packet;
        transport.removePacket(this);
        notifyAll();
        return true;
    }

    /** Waits up to timeoutMs for the reply; null when none came. */
    public synchronized ReceivedPacket await(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (response == null && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return response;
    }

    public ReceivedPacket getResponse() {
        return response;
    }
}
