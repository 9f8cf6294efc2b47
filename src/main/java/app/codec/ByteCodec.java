package app.codec;

import android.util.Base64;

/**
 * Base64 codec for byte arrays. Encoded text has no line breaks, and decode skips whitespace, so
 * items joined as "[a, b]" decode back even with the leading space.
 */
public final class ByteCodec {

	public byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}

	public byte[] decode(byte[] data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
