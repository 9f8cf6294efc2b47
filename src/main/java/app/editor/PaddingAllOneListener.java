package app.editor;

final class PaddingAllOneListener implements FloatValueListener
{
	final NoteEditor owner;

	PaddingAllOneListener(NoteEditor owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onSliderChanged(float value)
	{
		// One slider drives both fields, so after this call the first and second values are equal.
		owner.params.paddingAllOneFirst = value;
		owner.params.paddingAllOneSecond = value;
		owner.handler.removeMessages(245);
		owner.handler.obtainMessage(245)
				.sendToTarget();
	}
}
