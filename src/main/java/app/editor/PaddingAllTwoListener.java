/*
 * Applies one slider value to both params.topPadding and params.bottomPadding, then replaces any
 * queued message 246 on the owner's worker handler with a fresh one.
 */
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
		owner.params.topPadding = value;
		owner.params.bottomPadding = value;
		owner.workerHandler.removeMessages(246);
		owner.workerHandler.obtainMessage(246)
				.sendToTarget();
	}
}
