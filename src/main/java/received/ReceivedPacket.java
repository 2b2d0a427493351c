package received;

/** One datagram read by a UDP transport. */
public class ReceivedPacket {
    private final byte[] data;

    private ReceivedPacket(byte[] data) {
        this.data = data;
    }

    public static ReceivedPacket from(byte[] data) {
        return new ReceivedPacket(data);
    }

    public byte[] getData() {
        return data;
    }
}
