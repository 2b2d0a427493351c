package packet;

import received.ReceivedPacket;

/** Called by the transport's receiver for each datagram its filter accepts. */
public interface PacketListener {
    void onPacket(ReceivedPacket packet);
}
