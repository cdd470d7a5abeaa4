/*
 * View contract receiving the feedback list entries as plain strings.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;

import java.util.List;

public interface FeedBackView extends BaseView {

    void getFeedBackListSuccess(List<String> data);
}
