package com.jalnenia.sharecore;

/**
 * 响应解析器
 * 
 *
 */
public interface ResponseDataParser {

	/**
	 * 解析Http请求的结果为特定的数据
	 * @param result http请求的结果
	 * @return http请求结果解析后的特定数据
	 */
	public Object parseResponse(String result);
}
