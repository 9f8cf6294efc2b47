package com.dorviria.writepage;

/**
 * close ActiveDialog
 *
 */
final class DismissDialogRunnable implements Runnable {
	
	final DoubleTapGuardListener owner;

	DismissDialogRunnable(DoubleTapGuardListener doubleTapGuardListener) {
		
		owner = doubleTapGuardListener;
	}

	@Override
	public void run() {
		// superAlertDialog may already be null when this delayed run happens.
		if (owner.page.superAlertDialog != null) {
			owner.page.superAlertDialog.dismiss();
		}
	}
}
