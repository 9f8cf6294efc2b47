package social.enums;

/**
 * Codes run from 240 to 244. ON_PROGRESS has the highest code even though it is declared after
 * ON_END.
 */
public enum UploadStatus {
		/// <summary>
		/// 未开始
		/// </summary>
		ON_UNSTART(240),

		/// <summary>
		/// 开始上传
		/// </summary>
		ON_START(241),

		/// <summary>
		/// 上传失败
		/// </summary>
		ON_FAILED(242),

		/// <summary>
		/// 上传完毕
		/// </summary>
		ON_END(243),

		/// <summary>
		/// 正在上传
		/// </summary>
		ON_PROGRESS(244);

		private int value;

		private UploadStatus(int value) {
			this.value = value;
		}

	    /**
	     * Any other code maps to ON_UNSTART.
	     */
	    public static UploadStatus fromValue(int value) {
	        for(UploadStatus type:UploadStatus.values()){
	        	if(type.getValue()==value){
	        		return type;
	        	}
	        }
	        return UploadStatus.ON_UNSTART;
	    }
		
		public int getValue(){
			return value;
		}
	    
}
