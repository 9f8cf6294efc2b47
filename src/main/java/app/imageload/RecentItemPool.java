/*
 * Process-wide queue of pending GeoTasks, capped at 8 entries by trimming the tail. add puts a
 * task at the head, addAll appends in list order, and poll alternates between head and tail.
 * setRange stores an inclusive id window, then prunes queued tasks that fall outside it or repeat
 * an earlier hash. The window and the list use separate locks; the list lock is held while the
 * window lock is taken inside isInRange.
 */
package app.imageload;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class RecentItemPool
{
  /**
   * getInstance recreates the pool only if this field is null, so every caller shares one queue.
   */
  private static RecentItemPool instance = new RecentItemPool();
  private final LinkedList<GeoTask> items = new LinkedList();
  private boolean takeFirst;
  private int minValue;
  private int maxValue;
  private Object rangeLock = new Object();

  private RecentItemPool() {
  }

  public static RecentItemPool getInstance() {
    if (null == instance) instance = new RecentItemPool();
    return instance;
  }

  public final void setRange(int paramInt1, int paramInt2)
  {
    synchronized (this.rangeLock) {
      this.minValue = paramInt1;
      this.maxValue = paramInt2;
    }
    // drop tasks outside the range and duplicates
    synchronized (this.items) {
      Set set = new HashSet();
      // Removing by index and then stepping i back keeps the loop on the element that shifted into
      // the freed slot.
      for (int i = 0; i < this.items.size(); i++) {
        GeoTask item = (GeoTask)this.items.get(i);
        int hash = item.hashCode();
        // Duplicates are judged by hashCode alone, and the first occurrence counted from the head
        // is kept.
        if (isInRange(item.getId()) && !set.contains(Integer.valueOf(hash))) {
          set.add(Integer.valueOf(item.hashCode()));
        } else {
          this.items.remove(i);
          i--;
        }
      }
    }
  }

  public final void addAll(List<GeoTask> paramList)
  {
    synchronized (this.items) {
      for (GeoTask t : paramList)
      {
        this.items.add(t);
        // Appending and then trimming the tail means that once 8 tasks are queued, each further
        // task from the list is removed again at once, leaving the existing tasks in place.
        if (this.items.size() > 8)
          this.items.removeLast();
      }
    }
  }

  public final void add(GeoTask paramGeoTask)
  {
    synchronized (this.items) {
      this.items.addFirst(paramGeoTask);
      // Unlike addAll, the new task goes to the head, so a full queue evicts its tail instead.
      if (this.items.size() > 8)
        this.items.removeLast();
    }
  }

  public final boolean isInRange(int value)
  {
    boolean ok;
    synchronized (this.rangeLock) {
      // Both bounds are inclusive: range 3 to 7 accepts 3 and 7. Before any setRange both bounds
      // are 0, so only id 0 passes.
      ok = value >= this.minValue && value <= this.maxValue;
    }
    return ok;
  }

  // takes alternately from the front and the back of the queue
  public final GeoTask poll()
  {
    synchronized (this.items) {
      if (this.items.size() > 0) {
          // takeFirst starts false, so the first poll takes the head, the next the tail, and so
          // on. An empty queue returns null and leaves the flag unchanged.
          if (this.takeFirst) {
            GeoTask localGeoTask2 = (GeoTask)this.items.removeLast();
            this.takeFirst = false;
            return localGeoTask2;
          } 
            GeoTask localGeoTask1 = (GeoTask)this.items.removeFirst();
            this.takeFirst = true;
            return localGeoTask1;
    }
    }
    return null;
  }
}
