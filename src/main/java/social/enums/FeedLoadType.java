/*
 * Paging directions for loading a feed list, each tied to an int code; fromValue turns a stored
 * code back into a constant and falls back to more when no code matches.
 */
package social.enums;

public enum FeedLoadType {
		/// <summary>
		/// 获取微博列表后一页
		/// </summary>
		since(0),

		/// <summary>
		/// 获取微博列表前一页
		/// </summary>
		more(1),

		/// <summary>
		/// 列表不进行翻页
		/// </summary>
		normal(2)
		;
		
	    private int value;
	    
	    private FeedLoadType(int value) {
	        this.value = value;
	    }

	    public static FeedLoadType fromValue(int value) {
	        for(FeedLoadType type:FeedLoadType.values()){
	        	if(type.getValue()==value){
	        		return type;
	        	}
	        }
	        return FeedLoadType.more;
	    }

	    public int getValue() {
	        return value;
	    }
	    
}
