package app.listdialog;

/**
 * A row that ItemListView can list by name. NotesDraft and FavoriteEditeParams implement it.
 */
public interface NamedItem {

    String getName();
}
