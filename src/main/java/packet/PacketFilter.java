package packet;

import received.ReceivedPacket;

/** Decides whether a received datagram belongs to a listener or a pending packet. */
public interface PacketFilter {
    boolean accept(ReceivedPacket packet);
}
