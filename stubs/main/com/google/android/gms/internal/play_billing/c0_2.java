// Stand-in for the protobuf ByteString that Play Billing carries shaded (R8-minified c0_2; Play
// Billing is not served), with only the two members the copied escaping code calls.
package com.google.android.gms.internal.play_billing;

public final class c0_2 {
    private final byte[] bytes;

    public c0_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** The number of bytes (ByteString.size). */
    public int q() {
        return bytes.length;
    }

    /** The byte at index (ByteString.byteAt). */
    public byte h(int index) {
        return bytes[index];
    }
}
