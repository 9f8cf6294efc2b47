/*
 * Lists four ways of using local data, each carrying a fixed int code from 0 to 3.
 */
package com.jalnenia.shareresdata;

public enum LocalDataMode {
	getLocalData(0), forceUpdateLocalData(1), forceGetLocalDataAndUpdate(2), getLocalDataOnly(
			3);
	// 定义私有变量
	private int value;

	// 构造函数，枚举类型只能为私有
	private LocalDataMode(int value) {
		this.value = value;
	}
}
