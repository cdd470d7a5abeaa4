package com.sytelix.novel.bean.response;

import com.sytelix.novel.base.BaseData;

import java.util.List;

/**
 * Feedback options: the whole response, in the usual envelope; data holds the option texts.
 */
public class FeedBcakList extends BaseData<List<String>> {

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
