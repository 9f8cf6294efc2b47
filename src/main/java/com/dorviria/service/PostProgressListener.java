/*
 * Mirrors the progress of one async post into its PostRecord and into the service's status view
 * and float view, and reports the updated PostData through EvroDorService.broadcastPostState.
 * onStart shows the float view, and onProgress updates the text according to the post type.
 * onError and onSuccess finish the record and post it as message 2600 to serviceHandler 1800 ms
 * later, where ServiceMessageHandler passes it to EvroDorService.finishRecord. Multi-picture posts
 * format their text with progressFormat and successFormat, using counts gathered during progress.
 */
package com.dorviria.service;

import android.os.Message;
import android.view.View;

import com.jalnenia.sharebean.PostSendState;
import com.jalnenia.sharecore.AsyncCallback;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.sharecore.IProgressValue;
import social.enums.PostType;

/**
 * Listener for async post request progress.
 */
final class PostProgressListener implements AsyncCallback
{
    private final PostRecord record;
    final EvroDorService service;

    /**
     * Used by onSuccess with completedCount and totalCount; progressFormat takes total, the
     * percent text, and count minus total.
     */
    private final String successFormat;
    private final String progressFormat;

    /**
     * Constructs a {@code PostProgressListener}.
     * 
     * @param record
     *            The PostRecord.
     * @param successFormat
     *            The success format.
     * @param progressFormat
     *            The progress format.
     */
    PostProgressListener(EvroDorService service, PostRecord record,
            String successFormat, String progressFormat)
    {
        this.record = record;
        this.service = service;
        this.successFormat = successFormat;
        this.progressFormat = progressFormat;
    }

    @Override
    public final void onStart()
    {
        record.postData.sendState = PostSendState.postStart;
        // The progress bar stays hidden until the first progress callback makes it visible.
        service.statusView.setProgressVisibility(View.INVISIBLE);
        service.statusView.setTextResId(2131165366);
        service.floatView.show();
        EvroDorService.broadcastPostState(service, record.postData);
    }

    @Override
    public final void onError(IErroValue error)
    {
        service.statusView.setText(service.getResources().getString(
                2131165371) + " " + error.errMsg);
        // 4 is View.INVISIBLE, so the progress bar hides once the post fails.
        service.statusView.setProgressVisibility(4);
        record.error = error;
        record.succeeded = false;
        // A null request marks the record as no longer in flight; finishRecord receives it through
        // message 2600 after the 1800 ms delay.
        record.request = null;
        record.postData.failedErrCode = error.errCode;
        record.postData.failedErrMsg = error.errMsg;
        record.postData.sendState = PostSendState.sendfailed;

        Message postrds = Message.obtain(service.serviceHandler,
                2600, record);
        service.serviceHandler.sendMessageDelayed(postrds, 1800L);
        EvroDorService.broadcastPostState(service, record.postData);
    }

    @Override
    public final void onProgress(IProgressValue progressValue)
    {
        record.postData.sendState = PostSendState.posting;
        // 0 is View.VISIBLE.
        service.statusView.setProgressVisibility(0);
        if (record.postData.postType == PostType.post_pic)
        {
            String text = " "
                    + service.getResources().getString(
                            2131165367)
                    + ":" + progressValue.getProgressText();
            service.statusView.setText(text);
            record.postData.extraInfo = progressValue.getProgressText();
        } else if (record.postData.postType == PostType.post_text)
        {
            String text = " "
                    + service.getResources().getString(
                            2131165367)
                    + ":" + progressValue.getPercentText();
            service.statusView.setText(text);
            record.postData.extraInfo = String.valueOf(progressValue
                    .getPercentText());
        } else if (record.postData.postType == PostType.post_multi_pic)
        {
            // unitCount 1 updates the text: with total 2 and count 5, the third format argument is
            // 3. unitCount 2 only stores count and step for the final success text.
            if (progressValue.unitCount == 1)
            {
                String text = String.format(progressFormat,
                        progressValue.total, progressValue.getPercentText(),
                        progressValue.count - progressValue.total);
                service.statusView.setText(text);
                record.postData.extraInfo = text;
            } else if (progressValue.unitCount == 2)
            {
                record.completedCount = progressValue.count;
                record.totalCount = progressValue.step;
            }
        }

        // Every callback ends by reporting the updated post data through broadcastPostState.
        EvroDorService.broadcastPostState(service, record.postData);
    }

    @Override
    public final void onSuccess(Object data)
    {
        if (record.postData.postType == PostType.post_multi_pic)
        {
            // The counts come from the last unitCount 2 progress callback; if none arrived, both
            // are still 0.
            String text = String.format(successFormat, record.completedCount,
                    record.totalCount);

            record.postData.extraInfo = text;

            service.statusView.setText(text);
        } else
        {
            service.statusView.setTextResId(2131165370);
        }
        service.statusView.setProgressVisibility(4);
        record.error = null;
        record.succeeded = true;
        record.request = null;
        record.result = data;
        record.postData.sendState = PostSendState.sendsuccess;
        Message postrds = Message.obtain(service.serviceHandler,
                2600, record);
        service.serviceHandler.sendMessageDelayed(postrds, 1800L);

        EvroDorService.broadcastPostState(service, record.postData);
    }
}
