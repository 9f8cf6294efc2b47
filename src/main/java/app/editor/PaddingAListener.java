/*
 * Stores each slider value as params.textSize and queues message 243 on the owner's worker
 * handler, first removing any 243 still queued.
 */
package app.editor;

final class PaddingAListener implements FloatValueListener
{
	final NoteEditor owner;

	PaddingAListener(NoteEditor owner)
	{
		this.owner = owner;

	}
	@Override
	public final void onSliderChanged(float value)
	{
		owner.params.textSize = value;
		owner.workerHandler.removeMessages(243);
		owner.workerHandler.obtainMessage(243)
				.sendToTarget();
	}
}
