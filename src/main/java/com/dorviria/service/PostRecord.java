/*
 * Holds one post's data together with its outcome. PostProgressListener fills in success, error,
 * result and counts, and the record then travels in message 2600 to finishRecord.
 */
package com.dorviria.service;

import com.jalnenia.sharebean.PostData;
import com.jalnenia.sharecore.AsyncRequest;
import com.jalnenia.sharecore.IErroValue;

public final class PostRecord
{
  public long            timestamp;
  public PostData     postData;
  public boolean         succeeded;
  public int             completedCount;
  public int             totalCount;
  public IErroValue      error;
  public Object          result;
  public AsyncRequest    request;

  public PostRecord(PostData pd)
  {
    this.postData = pd;
    this.succeeded = false;
    this.error = null;
    this.result = null;
    this.request = null;
  }
}
