package com.valvanex.udp;

import received.ReceivedPacket;

import packet.Packet;

/**
 * Background reader of a UdpTransport: each datagram goes to the listeners (through their filters)
 * and to the first pending packet that accepts it. receive() times out every 200 ms, so stop() takes
 * effect within that time.
 */
class Receiver implements Runnable {
    private final UdpTransport transport;
    private volatile boolean running;
    private Thread thread;

    Receiver(UdpTransport transport) {
        this.transport = transport;
    }

    void start() {
        running = true;
        thread = new Thread(this, "udp-receiver");
        thread.setDaemon(true);
        thread.start();
    }

    void stop() {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            ReceivedPacket received = transport.receive();
            if (received == null || !running) {
                continue;
            }
            for (BaseUdpTransport.ListenerEntry entry : transport.getListeners().values()) {
                entry.dispatch(received);
            }
            for (Packet packet : transport.getPackets()) {
                if (packet.offer(received)) {
                    break;
                }
            }
        }
    }
}
