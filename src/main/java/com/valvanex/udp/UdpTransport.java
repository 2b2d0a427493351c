package com.valvanex.udp;

import android.os.Build;
import android.os.StrictMode;

import received.ReceivedPacket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;

/**
 * UDP transport class.
 */

public class UdpTransport extends BaseUdpTransport {

    private static final int SOCKET_TIMEOUT_MS = 200;
    private static final int PORT = 9917;
    private static final String MULTICAST_ADDRESS = "255.255.255.0";
    /**
     * Applied to the calling thread before socket work, so StrictMode does not reject network
     * calls made on the main thread.
     */
    private static StrictMode.ThreadPolicy THREAD_POLICY = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    /**
     * Static, so one multicast socket is shared by all instances and stays open after close().
     */
    private static MulticastSocket multicastSocket;

    private final int BUFFER_SIZE = 2048;

    private DatagramSocket unicastSocket;
    private boolean multicast = false;

    private Receiver receiver;
    private InetAddress groupAddress = null;

    /**
     * UdpTransport default constructor.
     *
     * @throws Exception
     */
    public UdpTransport() throws Exception {
        this(false);
    }

    public UdpTransport(boolean multicast) throws Exception {
        this(multicast, 0);
    }

    /**
     * @param localPort the local port of a unicast transport; 0 takes an ephemeral one
     */
    public UdpTransport(boolean multicast, int localPort) throws Exception {
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.setThreadPolicy(THREAD_POLICY);
        }

        this.multicast = multicast;

        if (this.multicast) {
            groupAddress = InetAddress.getByName(MULTICAST_ADDRESS);
            if (multicastSocket == null || multicastSocket instanceof MulticastSocket == false) {
                if (multicastSocket != null) {
                    multicastSocket.disconnect();
                    multicastSocket.close();
                    multicastSocket = null;
                }
                // Created unbound so address reuse can be enabled before bind, which is when it
                // takes effect.
                multicastSocket = new MulticastSocket(null);
                //设置接收超时
                multicastSocket.setSoTimeout(SOCKET_TIMEOUT_MS);
                //地址和端口可重用
                multicastSocket.setReuseAddress(true);
                //绑定捕获所有接口
                multicastSocket.bind(new InetSocketAddress(PORT));
                //加入组
                multicastSocket.joinGroup(groupAddress);
                //UDP组播设置允许发送广播
                multicastSocket.setBroadcast(true);
                //再次设置地址可重用
                multicastSocket.setReuseAddress(true);
                //禁用本地环回
                multicastSocket.setLoopbackMode(true);
            }
        } else {
            InetAddress.getLocalHost();
            // unicastSocket is per instance and always null here, so each non-multicast instance
            // opens its own socket.
            if (unicastSocket == null) {
                unicastSocket = new DatagramSocket(null);
                unicastSocket.setSoTimeout(SOCKET_TIMEOUT_MS);
                unicastSocket.setReuseAddress(true);
                unicastSocket.setReceiveBufferSize(BUFFER_SIZE);
                unicastSocket.setSendBufferSize(BUFFER_SIZE);
                // Binds the wildcard address; port 0 is an ephemeral one.
                unicastSocket.bind(new InetSocketAddress(localPort));
            }
        }
        ensureReceiver();
    }


    /**
     * Create and start the receiver if not constructed yet.
     */
    private void ensureReceiver() {
        if (this.receiver == null) {
            this.receiver = new Receiver(this);
            this.receiver.start();
        }
    }

    /**
     * Stops the receiver and clears the pending packets and listeners.
     */
    @Override
    public void close() {
        // The shared multicast socket stays open. The unicast socket, receiver, queued packets
        // and listeners are released.
        StrictMode.setThreadPolicy(THREAD_POLICY);

        if (receiver != null) {
            receiver.stop();
        }
        receiver = null;

        if (unicastSocket != null) {
            unicastSocket.close();
            unicastSocket = null;
        }

        getPackets().clear();
        getListeners().clear();
    }

    /**
     * Receive a packet, waiting the defined timeout, blocking until timeout or data received.
     *
     * @return The received packet, or null on timeout or error.
     */
    @Override
    public ReceivedPacket receive() {
        StrictMode.setThreadPolicy(THREAD_POLICY);
        // Datagrams longer than 2048 bytes are truncated to the buffer.
        byte[] buffer = new byte[BUFFER_SIZE];
        int length = buffer.length;
        try {
            DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
            if (multicast) {
                multicastSocket.receive(datagramPacket);
            } else {
                unicastSocket.receive(datagramPacket);
            }
            length = datagramPacket.getLength();
        } catch (Exception e) {
            // A timeout after 200 ms and any other error, including a missing socket, both give
            // null.
            return null;
        }
        //Datagram data length
        byte[] buff = new byte[length];
        System.arraycopy(buffer, 0, buff, 0, buff.length);
        return ReceivedPacket.from(buff);
    }


    @Override
    public boolean isMulticast() {
        return multicast;
    }

    /**
     * Base send bytes method.
     * This method can be called directly to send raw data with a certain address and port.
     *
     * @param data    The data array.
     * @param offset  The start offset in the data array.
     * @param length  The number of bytes to send.
     * @param address The IP address destination.
     * @param port    The UDP port destination.
     * @throws java.io.IOException When there is a network error or I/O error during the communication.
     */
    @Override
    public void sendBytes(byte[] data, int offset, int length, InetAddress address, int port) throws IOException {
        StrictMode.setThreadPolicy(THREAD_POLICY);

        if (multicast) {
            // In multicast mode the address and port arguments are ignored, and packets always go
            // to the group address on PORT. Without a socket nothing is sent and no error is
            // raised.
            if (multicastSocket != null) {
                DatagramPacket pkt = new DatagramPacket(data, offset, length);
                pkt.setAddress(groupAddress);
                pkt.setPort(PORT);
                multicastSocket.send(pkt);
            }
        } else if (unicastSocket != null) {
            DatagramPacket packet = new DatagramPacket(data, offset, length, address, port);
            unicastSocket.send(packet);
        }
    }

    public void restartReceiver() {
        if (receiver != null) {
            receiver.stop();
        }
        receiver = null;
        // Unlike ensureReceiver, this always starts a new receiver after stopping the old one.
        this.receiver = new Receiver(this);
        this.receiver.start();
    }
}
