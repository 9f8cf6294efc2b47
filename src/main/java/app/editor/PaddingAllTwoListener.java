package app.editor;

final class PaddingAllTwoListener implements FloatValueListener
{
	final NoteEditor owner;

	PaddingAllTwoListener(NoteEditor owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onSliderChanged(float value)
	{
		// One slider drives both fields, so after this call the first and second values are equal.
		owner.params.paddingAllTwoFirst = value;
		owner.params.paddingAllTwoSecond = value;
		owner.handler.removeMessages(246);
		owner.handler.obtainMessage(246)
				.sendToTarget();
	}
}
