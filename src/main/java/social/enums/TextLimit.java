/*
 * Character limits carried as int values and read through getValue; for example
 * maxlength_text.getValue() returns 140.
 */
package social.enums;

public enum TextLimit {
		/// <summary>
		/// 微博字数限制
		/// </summary>
		maxlength_text(140),

		/// <summary>
		/// 私信字数限制
		/// </summary>
		maxlength_dm(300),

		maxlength_mid_text(700);
		
	    private int value;
	    private TextLimit(int value) {
	        this.value = value;
	    }
	    
	    public int getValue(){
	    	return value;
	    }
	    
}
