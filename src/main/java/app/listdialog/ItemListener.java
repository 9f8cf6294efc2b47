/*
 * Callbacks for a row's click, long click and delete, each given the row position.
 */
package app.listdialog;

public interface ItemListener {

    void onItemLongClick(int position);

    void onItemClick(int position);

    void onDeleteClick(int position);
}
