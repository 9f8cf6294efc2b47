/*
 * Lists the send states of a post, each with a fixed int code that SPostData writes into a Parcel.
 */
package com.jalnenia.sharebean;

public enum PostSendState
{
	notsend(0), sendfailed(1), sendsuccess(2),postStart(3),posting(4);
	
	private int value;

	PostSendState(int value)
	{
		this.value = value;
	}

	public final int getValue()
	{
		return this.value;
	}

	/**
	 * Searches the codes in order; any unknown code, such as 7, maps to notsend rather than null.
	 */
	public static PostSendState fromValue(int value)
	{
		for(PostSendState e : PostSendState.values())
		{
			if(e.value == value)
			{
				return e;
			}
		}
		return notsend;
	}
}
