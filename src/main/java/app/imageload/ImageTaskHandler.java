/*
 * Message loop that schedules three kinds of background work: image loads, geo lookups and link
 * parsing. Queue messages (16, 32, 48) push a task onto the front of a bounded wait list. The
 * range message (65) moves the waiting lists into their shared pools, trims each pool to the
 * visible range and sends poll messages. A poll (17/19, 33/35, 49/51) takes a task from the pool,
 * marks its key in flight, raises a counter and sends a dispatch message (18, 34, 50) that submits
 * it to the executor. Completion listeners undo the counter and key, then poll again.
 */
package app.imageload;

import android.os.Handler;
import android.os.Message;

/**
 * 加载线程消息处理<BR>
 */
final class ImageTaskHandler implements Handler.Callback {
    final LoaderThread manager;
    
    ImageTaskHandler(LoaderThread manager) {
        this.manager = manager;
    }
    
    public final boolean handleMessage(Message msg) {
        // The flag is refreshed on every message, so each case sees the current state.
        manager.running = manager.getRunning();
        switch (msg.what) {
            // 图片任务加入等待队列
            case 16: {
                ImageLoadTask task = (ImageLoadTask)msg.obj;
                manager.queuedTasks.addFirst(task);
                // The newest task goes first; above 50 entries the oldest at the tail is dropped.
                if (manager.queuedTasks.size() > 50) {
                    manager.queuedTasks.removeLast();
                }
                break;
            }
            
            // 图片任务失败、轮询时投递下一个任务
            case 17:
            case 19: {
                // Polling acts only while running is false; otherwise the poll message is consumed
                // without dispatching anything.
                if (!manager.running) {
                    synchronized (manager.lock) {
                        // 只有当前等待数量小于等于所配置的等待上限才投递下一个任务
                        if (manager.pendingCount <= manager.maxPending) {
                            ImageTaskPool pool = ImageTaskPool.getInstance();
                            ImageLoadTask task = pool.poll();
                            if (task != null) {
                                // The URL is already loading, so the task returns to the pool for
                                // a later poll instead of loading twice.
                                if (manager.pending.contains(task.getUrl())) {
                                    // 维护列表有此业务，放回任务池，循环重试
                                    pool.add(task);
                                } else {
                                    // 维护列表没有此业务，提交执行
                                    manager.pending.add(task.getUrl());
                                    Message init = manager.handler.obtainMessage();
                                    init.what = 18;
                                    init.obj = task;
                                    // Sent to the front of the queue so the dispatch runs before
                                    // other waiting messages. The counter is raised in the same
                                    // locked block that marked the URL.
                                    manager.handler.sendMessageAtFrontOfQueue(init);
                                    manager.pendingCount++;
                                }
                            }
                        }
                    }
                }
                break;
            }
            
            // 图片任务分派Loader
            case 18: {
                // While running, a task outside the pool's visible range is not executed. onLoaded
                // releases its count and URL and triggers the next poll.
                if (manager.running) {
                    ImageLoadTask task = (ImageLoadTask)msg.obj;
                    if (!ImageTaskPool.getInstance().isInRange(task.getRequestId())) {
                        // 如果在可见范围之外，不执行任务，直接回调
                        manager.listener.onLoaded(task);
                        break;
                    }
                }
                ImageLoadTask refill = (ImageLoadTask)msg.obj;
                // The callback is attached just before submit, so completion returns through
                // manager.listener.
                refill.setCallback(manager.listener);
                manager.executor.submit(refill);
                break;
            }
            
            // Geo任务加入等待队列
            case 32: {
                // Geo tasks use the same front-insert pattern, capped at 8.
                manager.queuedGeoTasks.addFirst((GeoTask)msg.obj);
                if (manager.queuedGeoTasks.size() > 8) {
                    manager.queuedGeoTasks.removeLast();
                }
                break;
            }
            
            // Geo任务轮询时投递下一个任务
            case 33:
            case 35: {
                if (!manager.running) {
                    synchronized (manager.stateLock) {
                        // Same <= check as for images, using successCount against maxGeoPending.
                        if (manager.successCount <= manager.maxGeoPending) {
                            RecentItemPool pool = RecentItemPool.getInstance();
                            GeoTask task = pool.poll();
                            if (task != null) {
                                // Geo hashes are the in-flight keys, so a task is not dispatched
                                // while another with the same geo hash is active.
                                if (manager.active.contains(task.getGeo().hashCode())) {
                                    pool.add(task);
                                } else {
                                    manager.active.add(task.getGeo().hashCode());
                                    Message init = manager.handler.obtainMessage();
                                    init.what = 34;
                                    init.obj = task;
                                    manager.handler.sendMessageAtFrontOfQueue(init);
                                    manager.successCount++;
                                }
                            }
                        }
                    }
                }
                break;
            }
            
            // Geo任务分派执行
            case 34: {
                // While running, the geo task is not submitted; if it lies outside the visible
                // range, its slot is released through onTaskSuccess.
                if (manager.running) {
                    GeoTask task = (GeoTask)msg.obj;
                    if (!RecentItemPool.getInstance().isInRange(task.getId())) {
                        manager.geoListener.onTaskSuccess(task);
                    }
                    break;
                }
                // Reached only when running is false; the geo listener is attached before submit.
                GeoTask geoTask = (GeoTask)msg.obj;
                geoTask.setListener(manager.geoListener);
                manager.executor.submit(geoTask);
                break;
            }
            
            // 链接解析任务加入等待队列
            case 48: {
                // Link tasks use the same front-insert pattern, capped at 8.
                manager.queuedLinkTasks.addFirst((LinkTask)msg.obj);
                if (manager.queuedLinkTasks.size() > 8) {
                    manager.queuedLinkTasks.removeLast();
                }
                break;
            }
            
            // 链接解析任务轮询时投递下一个任务
            case 49:
            case 51: {
                if (!manager.running) {
                    synchronized (manager.loadLock) {
                        // Link tasks use failureCount as the in-flight counter, maxLinkPending as
                        // its cap and the item key as the in-flight marker.
                        if (manager.failureCount <= manager.maxLinkPending) {
                            TextLoadQueue queue = TextLoadQueue.getInstance();
                            LinkTask task = queue.poll();
                            if (task != null) {
                                if (manager.completed.contains(task.getItem().key)) {
                                    queue.add(task);
                                } else {
                                    manager.completed.add(task.getItem().key);
                                    Message init = manager.handler.obtainMessage();
                                    init.what = 50;
                                    init.obj = task;
                                    manager.handler.sendMessageAtFrontOfQueue(init);
                                    manager.failureCount++;
                                }
                            }
                        }
                    }
                }
                break;
            }
            
            // 链接解析任务分派执行
            case 50: {
                // While running, the link task is not submitted; if it lies outside the visible
                // range, onItemReady releases its slot.
                if (manager.running) {
                    LinkTask task = (LinkTask)msg.obj;
                    if (!TextLoadQueue.getInstance().inRange(task.getPriority())) {
                        manager.linkListener.onItemReady(task.getItem());
                    }
                    break;
                }
                LinkTask linkTask = (LinkTask)msg.obj;
                linkTask.setListener(manager.linkListener);
                manager.executor.submit(linkTask);
                break;
            }
            
            // 设置可见范围，将等待队列中的任务移入任务池并重新投递
            case 65: {
                // arg1 and arg2 carry the visible range; TextLoadQueue treats both ends as
                // inclusive.
                int start = msg.arg1;
                int end = msg.arg2;
                boolean hasImage;
                if (manager.queuedTasks.size() > 0) {
                    // A pool's range is set only when its wait list had tasks, so an empty list
                    // leaves that pool's earlier range in place.
                    ImageTaskPool.getInstance().addAll(manager.queuedTasks);
                    manager.queuedTasks.clear();
                    ImageTaskPool.getInstance().setRange(start, end);
                    hasImage = true;
                } else {
                    hasImage = false;
                }
                boolean hasGeo;
                if (manager.queuedGeoTasks.size() > 0) {
                    RecentItemPool.getInstance().addAll(manager.queuedGeoTasks);
                    manager.queuedGeoTasks.clear();
                    RecentItemPool.getInstance().setRange(start, end);
                    hasGeo = true;
                } else {
                    hasGeo = false;
                }
                boolean hasLink;
                if (manager.queuedLinkTasks.size() > 0) {
                    TextLoadQueue.getInstance().addAll(manager.queuedLinkTasks);
                    manager.queuedLinkTasks.clear();
                    TextLoadQueue.getInstance().setRange(start, end);
                    hasLink = true;
                } else {
                    hasLink = false;
                }
                if (hasImage || hasGeo || hasLink) {
                    // Poll cases dispatch only while running reads false, so the state is reset
                    // here before the polls below arrive.
                    manager.setRunning(false);
                }
                if (hasImage) {
                    // Four image polls, two geo polls and three link polls start that many
                    // dispatch attempts at once. Each completion then sends one more poll, still
                    // bounded by the pending caps.
                    Message.obtain(manager.handler, 19).sendToTarget();
                    Message.obtain(manager.handler, 19).sendToTarget();
                    Message.obtain(manager.handler, 19).sendToTarget();
                    Message.obtain(manager.handler, 19).sendToTarget();
                }
                if (hasGeo) {
                    Message.obtain(manager.handler, 35).sendToTarget();
                    Message.obtain(manager.handler, 35).sendToTarget();
                }
                if (hasLink) {
                    Message.obtain(manager.handler, 51).sendToTarget();
                    Message.obtain(manager.handler, 51).sendToTarget();
                    Message.obtain(manager.handler, 51).sendToTarget();
                }
                break;
            }
            default: {
                break;
            }
        }
        // Every message is consumed, unknown codes included.
        return true;
    }
}
