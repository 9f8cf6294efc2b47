/*
 * Holds one emotion as a phrase, a value and a type that starts as m_default. setType maps an
 * integer code through EmotionType.fromCode, so an unknown code falls back to m_default. Equality
 * and hash code use only phrase and value, with two null fields counted as equal. Two beans that
 * differ only in type are therefore the same, for example in a HashSet. EmotionManager appends
 * value to its file prefix.
 */
package app.emotion;

public final class EmotionBean {
	public String phrase;
	public String value;
	public EmotionType type = EmotionType.m_default;

	public final void setType(final int code) {
		this.type = EmotionType.fromCode(code);
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (this.getClass() != obj.getClass()) {
			return false;
		}

		final EmotionBean other = (EmotionBean) obj;
		if (this.phrase == null) {
			if (other.phrase != null) {
				return false;
			}
		} else if (!this.phrase.equals(other.phrase)) {
			return false;
		}

		if (this.value == null) {
			if (other.value != null) {
				return false;
			}
		} else if (!this.value.equals(other.value)) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.phrase == null) ? 0 : this.phrase.hashCode());
		result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
		return result;
	}

	@Override
	public final String toString() {
		return "EmotionBean [m_phrase=" + this.phrase + ", m_value=" + this.value + ", m_type=" + this.type + "]";
	}

}
