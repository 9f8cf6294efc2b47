package social.enums;

/**
 * getValue returns the size name as text, for example "bmiddle" for size_bmiddle.
 */
public enum PictureSize {
		/// <summary>
		/// 微博配图缩略图
		/// </summary>
		size_thumbnail("thumbnail"),

		/// <summary>
		/// 微博配图中等尺寸图片
		/// </summary>
		size_bmiddle("bmiddle"),

		/// <summary>
		/// 微博配图大图
		/// </summary>
		size_large("large"),
		;
		
	    private String value;
	    
	    private PictureSize(String value) {
	        this.value = value;
	    }

	    public String getValue() {
	        return value;
	    }
	    
}
