package com.dralenex.richeditetext;

public class UnorderedListMarginSpan extends MarginSpan {
	float scale;
	private int firstLineMargin;
	private int otherLineMargin;

	public UnorderedListMarginSpan(float scale, int firstLineMargin, int otherLineMargin) {
		this.scale = scale;
		this.firstLineMargin = firstLineMargin;
		this.otherLineMargin = otherLineMargin;
	}

	@Override
	public int getLeadingMargin(boolean first) {

		// The cast applies to the product, so scale 1.5 with margin 20 gives 30.
		return first ? (int) (scale * firstLineMargin) : (int) (scale * otherLineMargin);
	}

}
