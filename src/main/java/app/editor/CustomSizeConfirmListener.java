/*
 * OK handler of the custom-width dialog. It parses the typed width into the panel's WidthSettings,
 * applies it as a custom width and always closes the dialog.
 */
package app.editor;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dralenex.richeditor.WidthType;

final class CustomSizeConfirmListener implements View.OnClickListener
{
	final EditorSettingsView panel;
	CustomSizeConfirmListener(EditorSettingsView panel, EditText editText){
		this.panel = panel;
		this.editText = editText;
	}

	private final EditText editText;
	
	@Override
	public final void onClick(View view) {
		// Set new width
		String widthText = editText.getText().toString();
		
		// An empty field keeps the current width and only closes the dialog.
		if (!TextUtils.isEmpty(widthText)) {
			// Use new width
			int width;
			// Text that is not an int, such as one beyond the int range, closes the dialog without
			// changing anything.
			try {
				width = Integer.valueOf(widthText);
			} catch (NumberFormatException e) {
				panel.dialog.dismiss();
				return;
			}
			
			// Update editor
			panel.editor.width = width;
			
			// Output new size
			int newSize = panel.editor.getWidth();
			// Example: "480" stores 480 in width, then passes the value getWidth() returns to
			// setWidth with the custom type.
			panel.editor.setWidth(WidthType.custom, newSize);
		}
		
		panel.dialog.dismiss();
	}
}
