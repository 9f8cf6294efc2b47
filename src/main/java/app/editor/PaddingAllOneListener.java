/*
 * Applies one slider value to both params.leftPadding and params.rightPadding, then replaces any
 * queued message 245 on the owner's worker handler with a fresh one.
 */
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
		owner.params.leftPadding = value;
		owner.params.rightPadding = value;
		owner.workerHandler.removeMessages(245);
		owner.workerHandler.obtainMessage(245)
				.sendToTarget();
	}
}
