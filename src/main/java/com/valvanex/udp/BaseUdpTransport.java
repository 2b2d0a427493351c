/*
 * Keeps a concurrent map of packet listeners and a concurrent queue of packets for a UDP
 * transport. The I/O hooks are no-ops here: sendBytes does nothing, receive returns null and
 * isMulticast is false, and UdpTransport overrides all three. ListenerEntry pairs a listener with
 * an optional filter.
 */
package com.valvanex.udp;

import packet.Packet;
import packet.PacketFilter;
import packet.PacketListener;

import received.ReceivedPacket;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseUdpTransport {
    /**
     * Keyed by listener, so adding the same listener again replaces its filter.
     */
    public final Map<PacketListener, ListenerEntry> listeners = new ConcurrentHashMap<PacketListener, ListenerEntry>();

    public final Collection<Packet> packets = new ConcurrentLinkedQueue<Packet>();

    /**
     * Sends the whole array by passing offset 0 and the array's full length.
     */
    public void send(final byte[] broadcast, InetAddress address, int port) throws IOException {
        sendBytes(broadcast, 0, broadcast.length, address, port);
    }

    public void sendBytes(byte[] data, int offset, int length, InetAddress address, int port) throws IOException {
    }

    public Packet enqueue(Packet packet) {
        packets.add(packet);
        return packet;
    }

    /**
     * A null listener throws, while a null filter is allowed and means every packet is accepted.
     */
    public void addListener(PacketListener listener, PacketFilter packetFilter) {
        if (listener == null) {
            throw new NullPointerException("Packet listener is null.");
        }
        ListenerEntry entry = new ListenerEntry(listener, packetFilter);
        listeners.put(listener, entry);
    }

    public void close() {
    }

    /**
     * The new packet is queued before it is returned, just as enqueue does.
     */
    public Packet createPacket(final PacketFilter filter) {
        Packet packet = new Packet(this, filter);
        packets.add(packet);
        return packet;
    }

    public Collection<Packet> getPackets() {
        return packets;
    }

    public Map<PacketListener, ListenerEntry> getListeners() {
        return listeners;
    }

    public void removePacket(Packet packet) {
        packets.remove(packet);
    }

    /**
     * A null listener is silently ignored here, unlike in addListener.
     */
    public void removeListener(PacketListener listener) {
        if (listener == null)
            return;
        listeners.remove(listener);
    }


    public ReceivedPacket receive() {
        return null;
    }

    public boolean isMulticast() {
        return false;
    }

    public static class ListenerEntry {
        private final PacketListener listener;
        private final PacketFilter filter;

        public ListenerEntry(PacketListener listener, PacketFilter filter) {
            this.listener = listener;
            this.filter = filter;
        }

        public void dispatch(ReceivedPacket packet) {
            // Delivers the packet when there is no filter or when the filter accepts it.
            if (filter == null || filter.accept(packet)) {
                listener.onPacket(packet);
            }
        }
    }
}
