/*
 * Handles the service-side messages of EvroDorService: network updates (2595), queue checks
 * (2597), finished post records (2600) and new posts (2596). A queue check sends at most one post,
 * handing the head PostData to uiHandler as 2853, and keeps a 10 s gap after lastPostTime. Every
 * message is reported as handled.
 */
package com.dorviria.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.telnorix.apputils.NetworkType;
import com.jalnenia.sharebean.PostData;

/**
 * Message handler for EvroDorService.
 */
final class ServiceMessageHandler implements Handler.Callback
{
    final EvroDorService service;

    /**
     * Constructs a {@code ServiceMessageHandler}.
     * 
     * @param service
     *            The associated EvroDorService.
     */
    ServiceMessageHandler(EvroDorService service)
    {
        this.service = service;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 2595:
                NetworkType nt = (NetworkType) msg.obj;
                service.networkType = nt;
                Intent intent = new Intent("speedpushservice");
                intent
                        .putExtra("result_key",
                                3413);
                intent.putExtra("connectivity_value", nt.getDisplayName());
                service.sendBroadcast(intent);
                // A usable network triggers a queue check so that waiting posts can go out.
                if (service.isNetworkAvailable())
                    service.scheduleCheck();
                break;
            case 2597:
                if (service.isQueueEmpty())
                {
                    // An empty queue shuts the service down only when its state is destory.
                    if (service.state == ServiceState.destory)
                    {
                        service.shutdown();
                    }
                } else
                {
                    // While paused or offline the queue is left as is and no retry is scheduled
                    // here; a later network update or new post schedules the next check.
                    if (!service.paused && service.isNetworkAvailable())
                    {
                        if (EvroDorService.mustWait(service))
                        {
                            // Too soon after the last post: wait out the rest of the 10 s gap
                            Long t1 = System.currentTimeMillis()
                                    - service.lastPostTime;
                            // Example: a post sent 3000 ms ago gives a re-check after 7000 ms.
                            EvroDorService.checkQueueAfter(service,
                                    10000L - t1);
                        } else
                        {
                            PostData pd = (PostData) service.postQueue
                                    .getFirst();
                            EvroDorService.takeHead(service);

                            Message nm = Message.obtain(service.uiHandler,
                                    2853, pd);
                            nm.sendToTarget();
                        }
                    }
                }
                break;
            case 2600:
                PostRecord pr = (PostRecord) msg.obj;
                EvroDorService.finishRecord(service, pr);
                break;
            case 2596:
                PostData pd = (PostData) msg.obj;
                // Each accepted post is followed by a queue check, which may send it at once.
                EvroDorService.acceptPost(service, pd);
                service.scheduleCheck();
                break;
            default:
                break;
        }

        return true;
    }
}
