/*
 * Receives the selected records when the page confirms a selection.
 */
package evrodor.history;

public interface SelectionListener {
	void onSelected(Record[] records);
}
