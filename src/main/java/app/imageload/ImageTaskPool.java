/*
 * Process-wide queue of pending ImageLoadTasks, capped at 50 entries by trimming the tail. add
 * puts a task at the head, addAll appends in list order, and poll alternates between head and
 * tail. setRange stores an inclusive request-id window, then prunes queued tasks that fall outside
 * it or repeat an earlier hash. The window and the list have separate locks; the list lock is held
 * while the window lock is taken inside isInRange.
 */
package app.imageload;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class ImageTaskPool
{
  /**
   * getInstance recreates the pool only if this field is null, so every caller shares one queue.
   */
  private static ImageTaskPool instance = new ImageTaskPool();
  private final LinkedList<ImageLoadTask> items = new LinkedList();
  private boolean takeFirst;
  private int minValue;
  private int maxValue;
  private Object rangeLock = new Object();

  private ImageTaskPool()
  {
  }

  public static ImageTaskPool getInstance()
  {
    if (null == instance) {
      instance = new ImageTaskPool();
    }
    return instance;
  }

  public final void setRange(int start, int end)
  {
    synchronized (this.rangeLock) {
      this.minValue = start;
      this.maxValue = end;
    }
    // drop tasks outside the range and duplicates
    synchronized (this.items)
    {
      Set set = new HashSet();
      // Removing by index and then stepping i back keeps the loop on the element that shifted into
      // the freed slot.
      for (int i = 0; i < this.items.size(); i++) {
        ImageLoadTask item = (ImageLoadTask)this.items.get(i);
        int hash = item.hashCode();
        // Duplicates are judged by hashCode alone, and the first occurrence counted from the head
        // is the one kept.
        if (isInRange(item.getRequestId()) && !set.contains(Integer.valueOf(hash))) {
	            set.add(Integer.valueOf(item.hashCode()));
        }
        else {
	          this.items.remove(i);
	          i--;
        }
      }
    }
  }

  public final void addAll(List<ImageLoadTask> list)
  {
    synchronized (this.items)
    {
      for (ImageLoadTask t : list)
      {
        this.items.add(t);
        // Appending and then trimming the tail means that once 50 tasks are queued, each further
        // task from the list is removed again at once, leaving the existing tasks in place.
        if (this.items.size() > 50)
          this.items.removeLast();
      }
    }
  }

  public final void add(ImageLoadTask item)
  {
    synchronized (this.items) {
      this.items.addFirst(item);
      // Unlike addAll, the new task goes to the head, so a full queue evicts its tail instead.
      if (this.items.size() > 50)
        this.items.removeLast();
    }
  }

  public final boolean isInRange(int start)
  {
    boolean ok;
    synchronized (this.rangeLock) {
      // Both bounds are inclusive: range 10 to 20 accepts 10 and 20. Before any setRange both
      // bounds are 0, so only id 0 passes.
      ok = start >= minValue && start <= maxValue;
    }
    return ok;
  }

  // takes alternately from the front and the back of the queue
  public final ImageLoadTask poll() {
    ImageLoadTask task = null;
    synchronized (this.items) {
      if (this.items.size() > 0) {
        // takeFirst starts false, so the first poll takes the head, the next the tail, and so on.
        // An empty queue returns null without flipping the flag.
        if (this.takeFirst) {
          task = (ImageLoadTask)this.items.removeLast();
          this.takeFirst = false;
        } else {
          task = (ImageLoadTask)this.items.removeFirst();
          this.takeFirst = true;
        }
      }
    }
    return task;
  }
}
