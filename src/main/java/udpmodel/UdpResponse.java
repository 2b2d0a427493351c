package udpmodel;

/** What a UdpClient send reports to its callback: the client's name and the bytes sent. */
public class UdpResponse {
    public final String name;
    public final byte[] data;

    public UdpResponse(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
