package social.enums;

/**
 * Values 0 to 6 follow declaration order.
 */
public enum PostType {
		/// <summary>
		/// 纯文本发送
		/// </summary>
		post_text(0),

		/// <summary>
		/// 1张图片发博
		/// </summary>

		post_pic(1),

		/// <summary>
		/// 发私信文字
		/// </summary>
		post_dm_text(2),

		/// <summary>
		/// 发私信图片
		/// </summary>
		post_dm_pic(3),

		/// <summary>
		/// 评论
		/// </summary>
		post_recomment(4),

		/// <summary>
		/// 转发
		/// </summary>
		post_retweet(5),

		/// <summary>
		/// 发一条微博带多张图片
		/// </summary>
		post_multi_pic(6);
		

	    private int value;
	    
	    private PostType(int value) {
	        this.value = value;
	    }
	    
	    

	    /**
	     * An unknown value falls back to post_text, so a bad stored number is treated as a plain
	     * text post.
	     */
	    public static PostType fromValue(int value) {
	        for(PostType type:PostType.values()){
	        	if(type.getValue()==value){
	        		return type;
	        	}
	        }
	        return PostType.post_text;
	    }

	    public int getValue() {
	        return value;
	    }
	    
}
