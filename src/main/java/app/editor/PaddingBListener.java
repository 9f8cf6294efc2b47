/*
 * Stores each slider value as params.lineSpacing and queues message 244 on the owner's worker
 * handler, first removing any 244 still queued.
 */
package app.editor;

final class PaddingBListener implements FloatValueListener
{
	final NoteEditor owner;

	PaddingBListener(NoteEditor owner)
	{
		this.owner = owner;

	}
	@Override
	public final void onSliderChanged(float value)
	{
		owner.params.lineSpacing = value;
		owner.workerHandler.removeMessages(244);
		owner.workerHandler.obtainMessage(244)
				.sendToTarget();
	}
}
