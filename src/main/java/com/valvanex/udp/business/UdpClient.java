package com.valvanex.udp.business;

import app.util.Logger;

import com.valvanex.udp.UdpTransport;

import java.net.InetAddress;

import udpmodel.UdpResponse;

/**
 * Sends datagrams to one host and port over a unicast (or multicast) UdpTransport. Every send
 * reports to its callback, failures included: status 0 when sent, -1 with the error text otherwise.
 */
public class UdpClient {

    public interface SendCallback {
        void onSent(int status, String errMsg, UdpResponse response);
    }

    private final String name;
    private UdpTransport transport;
    private InetAddress address;
    private int port;

    /**
     * @param localPort the local port of a unicast client; 0 takes an ephemeral one
     */
    public UdpClient(String name, int localPort, boolean multicast) {
        this.name = name;
        try {
            transport = new UdpTransport(multicast, localPort);
        } catch (Exception e) {
            Logger.info("UdpClient " + name + " open failed: " + e);
        }
    }

    /** Sets the destination; nothing is sent yet. */
    public void connect(String host, int port) {
        this.port = port;
        try {
            address = InetAddress.getByName(host);
        } catch (Exception e) {
            address = null;
            Logger.info("UdpClient " + name + " bad host " + host + ": " + e);
        }
    }

    public void send(SendCallback callback, byte[] data) {
        int status = 0;
        String err = "";
        try {
            if (transport == null || address == null) {
                throw new IllegalStateException("not connected");
            }
            transport.send(data, address, port);
        } catch (Exception e) {
            status = -1;
            err = String.valueOf(e.getMessage());
        }
        if (callback != null) {
            callback.onSent(status, err, new UdpResponse(name, data));
        }
    }

    public void close() {
        if (transport != null) {
            transport.close();
        }
    }
}
