/*
 * Wires SearchActivity's six view fields to the layout by id and type, and routes clicks on the
 * clear-history text to the activity's no-argument onViewClicked. The clickable view is held here
 * because the activity has no field for it, and unbind needs it to drop the listener. etContent is
 * not bound here; the activity finds it inside the title bar itself.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.sytelix.novel.R;
import com.sytelix.novel.widget.SearchTitleBar;

/**
 * Binds SearchActivity's views. The clear-history text is bound for its click alone.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View tvClearHistoryView;

    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.searchTitleBar = Utils.findRequiredViewAsType(source, R.id.searchTitleBar, "field 'searchTitleBar'", SearchTitleBar.class);
        target.llSearchHome = Utils.findRequiredViewAsType(source, R.id.ll_search_home, "field 'llSearchHome'", LinearLayout.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'recyclerViewHistory'", RecyclerView.class);
        target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'recyclerViewHot'", RecyclerView.class);
        // PtrAutoLoadMoreLayout is matched as a raw class, so the generic type on the activity's
        // field is not checked at run time.
        target.searchPrc = Utils.findRequiredViewAsType(source, R.id.searchPrc, "field 'searchPrc'", PtrAutoLoadMoreLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onViewClicked'");
        tvClearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, since the target method takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchTitleBar = null;
        target.llSearchHome = null;
        target.llHistory = null;
        target.recyclerViewHistory = null;
        target.recyclerViewHot = null;
        target.searchPrc = null;

        // Removing the listener stops a late click from reaching the activity after its fields
        // were set to null.
        tvClearHistoryView.setOnClickListener(null);
        tvClearHistoryView = null;
    }
}
