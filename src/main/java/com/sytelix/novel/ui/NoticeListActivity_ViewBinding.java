/*
 * Looks up NoticeListActivity's title bar and paged list container in a root view and assigns them
 * to its fields. unbind nulls both fields and can run only once.
 */
package com.sytelix.novel.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * Binds the title bar and the list container. There are no click bindings.
 */
public class NoticeListActivity_ViewBinding implements Unbinder {
    private NoticeListActivity target;

    public NoticeListActivity_ViewBinding(NoticeListActivity target) {
        // The decor view is the root, so the ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
        this.target = target;

        target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
        // Only the container class is checked here; the RecyclerView type argument of the field is
        // not verified.
        target.searchPrc = Utils.findRequiredViewAsType(source, R.id.searchPrc, "field 'searchPrc'", PtrAutoLoadMoreLayout.class);
    }

    @Override
    public void unbind() {
        NoticeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleBar = null;
        target.searchPrc = null;
    }
}
