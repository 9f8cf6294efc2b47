package evrodor.history;

import java.util.ArrayList;
import java.util.List;

/**
 * One album: its name and its records.
 */
public final class Section {
	public String title;
	public List items = new ArrayList();
}
