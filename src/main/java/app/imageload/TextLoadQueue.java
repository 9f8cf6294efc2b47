/*
 * Process-wide pool of pending LinkTasks, capped at eight and shared by the loader handler and
 * completion listeners. The visible range is guarded by lock and the list by queue itself, so
 * range checks do not wait on list edits. setRange stores the bounds, then prunes out-of-range
 * tasks and duplicate-hash tasks, keeping the first of each. poll alternates between the head and
 * the tail.
 */
package app.imageload;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 文本Link解析任务池<BR>
 */
public final class TextLoadQueue {
    
    /**
     * 实例，方便静态取用<BR>
     */
    private static TextLoadQueue instance = new TextLoadQueue();
    
    /**
     * 锁<BR>
     */
    private Object lock = new Object();
    
    /**
     * 任务双向队列
     */
    private final LinkedList queue = new LinkedList();
    
    private int minIndex;
    
    private int maxIndex;
    
    /**
     * Flipped by each poll, so successive calls take the head, then the tail, and so on.
     */
    private boolean fromTail;
    
    private TextLoadQueue() {
    }
    
    public static TextLoadQueue getInstance() {
        if (instance == null) {
            instance = new TextLoadQueue();
        }
        return instance;
    }
    
    /**
     * 设置范围，并移除范围外及重复的任务<BR>
     * 
     * @param min
     * @param max
     */
    public void setRange(int min, int max) {
        synchronized (lock) {
            this.minIndex = min;
            this.maxIndex = max;
        }
        
        synchronized (queue) {
            // Duplicates are judged by LinkTask.hashCode, which is the key's hash.
            Set<Integer> dupl = new HashSet<Integer>(); // 去重复
            for (int i = 0; i < queue.size(); i++) {
                LinkTask task = (LinkTask)queue.get(i);
                int hash = task.hashCode();
                if (!inRange(task.getPriority()) || dupl.contains(hash)) {
                    // Decrementing i after removal keeps the loop from skipping the element that
                    // shifts into this index.
                    queue.remove(i);
                    i--;
                } else {
                    dupl.add(task.hashCode());
                }
            }
        }
    }
    
    /**
     * 批量添加<BR>
     * 
     * @param tasks
     */
    public void addAll(List tasks) {
        synchronized (queue) {
            for (LinkTask task : (List<LinkTask>)tasks) {
                // Appends at the tail and trims the tail once above 8. Adding 10 tasks to an empty
                // queue therefore keeps the first 8.
                queue.add(task);
                if (queue.size() > 8) {
                    queue.removeLast();
                }
            }
        }
    }
    
    /**
     * 添加LinkTask<BR>
     * 
     * @param task
     */
    public void add(LinkTask task) {
        synchronized (queue) {
            // A single add goes to the front and overflow drops the tail, so a re-added task is
            // kept at the cost of the last entry.
            queue.addFirst(task);
            if (queue.size() > 8) {
                queue.removeLast();
            }
        }
    }
    
    /**
     * 是否在范围内<BR>
     * 
     * @param priority
     */
    public boolean inRange(int priority) {
        boolean result = false;
        synchronized (lock) {
            // Both bounds are inclusive: with range 3..7, priorities 3 and 7 pass and 8 does not.
            result = (priority >= minIndex) && (priority <= maxIndex);
        }
        return result;
    }
    
    /**
     * 取首、尾轮换<BR>
     */
    public LinkTask poll() {
        synchronized (queue) {
            if (queue.size() > 0) {
                if (fromTail) {
                    fromTail = false;
                    return (LinkTask)queue.removeLast();
                } else {
                    fromTail = true;
                    return (LinkTask)queue.removeFirst();
                }
            }
        }
        return null;
    }
}
