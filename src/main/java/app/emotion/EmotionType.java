/*
 * Emotion kinds with integer codes. fromCode scans them for a match, so 1 gives m_emoji and any
 * unknown code gives m_default.
 */
package app.emotion;

public enum EmotionType {
	m_default(0), m_emoji(1), m_lanxiaohua(2);

	private int m_code;

	private EmotionType(final int code) {
		this.m_code = code;
	}

	public static EmotionType fromCode(final int code) {
		final EmotionType[] types = EmotionType.values();
		for (final EmotionType type : types) {
			if (type.m_code == code) {
				return type;
			}
		}

		return EmotionType.m_default;
	}
}
