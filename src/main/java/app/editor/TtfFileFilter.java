/*
 * File filter that accepts only visible regular files whose names end in ".ttf".
 */
package app.editor;

import java.io.File;
import java.io.FileFilter;

public final class TtfFileFilter implements FileFilter
{
	@Override
	public final boolean accept(File pathname) {
		if (pathname.isHidden() || pathname.isDirectory()) {
			return false;
		} else if (!pathname.isFile()) {
			return false;
		} else {
			for (String ext : TtfFileFilter.extensions) {
				// The name is lower-cased first, so "Font.TTF" is accepted as well.
				if (pathname.getName().toLowerCase().endsWith(ext)) {
					return true;
				}
			}
			
			return false;
		}
	}

	// Predefined extensions list
	private static final String[] extensions =
	{
		".ttf"
	};
}
