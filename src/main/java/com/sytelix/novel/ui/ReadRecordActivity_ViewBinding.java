/*
 * Connects ReadRecordActivity to its layout: the constructor looks each view up by id and type
 * under a root view and stores it in the activity's field, and unbind clears them again. The
 * one-argument constructor uses the window's decor view as that root, so the content view must
 * already be set.
 */
package com.sytelix.novel.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * Binds the title bar and the record list. There are no click bindings.
 */
public class ReadRecordActivity_ViewBinding implements Unbinder {
    private ReadRecordActivity target;

    public ReadRecordActivity_ViewBinding(ReadRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReadRecordActivity_ViewBinding(ReadRecordActivity target, View source) {
        this.target = target;

        target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReadRecordActivity target = this.target;
        // A second unbind throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleBar = null;
        target.recyclerView = null;
    }
}
