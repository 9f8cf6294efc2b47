/*
 * Receives the picked users, in pick order, when the selection is confirmed.
 */
package app.evrodor.picker;

import java.util.List;

public interface UsersCallback {

  public abstract void onUsersSelected(List list);
}
