/*
 * Callback that receives the text to search as a single string.
 */
package com.sytelix.novel.listener;

/*搜索监听器*/
public interface TextSearchListener {
    void searchText(String text);
}
