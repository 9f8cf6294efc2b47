package com.dralenex.holodialog;

/**
 * 自定义对话框的内容部分
 *
 */
public interface DialogCustomContent {
}
