/*
 * Declares one byte-array encrypt operation.
 */
package app.crypto;

public interface ByteTransform {
	byte[] encrypt(byte[] data);
}
