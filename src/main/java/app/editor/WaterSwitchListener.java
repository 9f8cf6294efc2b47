/*
 * Applies the switch row's state to the panel's WidthSettings enabled flag and saves it in the
 * preferences under pref_key_haswater.
 */
package app.editor;

import android.content.SharedPreferences;

import com.dralenex.richeditor.WidthSettings;

final class WaterSwitchListener implements BoolValueListener
{
	final EditorSettingsView panel;
	WaterSwitchListener(EditorSettingsView panel){
		this.panel = panel;
	}

	@Override
	public final void onToggled(boolean checked) {
		panel.editor.enabled = checked;
		
		// Notify editor
		WidthSettings t = panel.editor;
		t.enabled = checked;
		SharedPreferences.Editor edit = t.preferences.edit();
		edit.putBoolean("pref_key_haswater", checked);
		// commit writes the change to storage before returning.
		edit.commit();
	}
}
