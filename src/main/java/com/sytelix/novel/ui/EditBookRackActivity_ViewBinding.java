/*
 * Looks up EditBookRackActivity's title bar, list and bottom-bar texts in a root view. It stores
 * the first four on the activity and wires all four bottom-bar texts to onViewClicked(View).
 * Move-to and download get no activity field; this binding keeps their views only so unbind can
 * detach their listeners. unbind nulls the fields, removes every listener and forgets the
 * activity, and a second call throws.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * Binds EditBookRackActivity's views. The four bottom-bar texts share onViewClicked.
 */
public class EditBookRackActivity_ViewBinding implements Unbinder {
    private EditBookRackActivity target;

    private View tvSelectAllView;
    private View tvDeleteView;
    private View tvMoveToView;
    private View tvDownloadView;

    public EditBookRackActivity_ViewBinding(EditBookRackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditBookRackActivity_ViewBinding(final EditBookRackActivity target, View source) {
        this.target = target;

        View view;
        target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The quoted label only feeds the error thrown when the id is absent or, in castView, of
        // another type, so a layout that drops one of these views fails here at bind time instead
        // of leaving a null.
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        tvSelectAllView = view;
        // The debouncing listener drops a repeat click that arrives before clicks are re-enabled,
        // so a quick double tap runs the handler once. The clicked view is passed on so the shared
        // handler can tell the four texts apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_move_to, "method 'onViewClicked'");
        tvMoveToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
        tvDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target and nulling the field first makes a second unbind fail fast instead of
        // clearing twice.
        EditBookRackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleBar = null;
        target.recyclerView = null;
        target.tvSelectAll = null;
        target.tvDelete = null;

        // Each anonymous listener captures the activity, so detaching them stops a view that
        // outlives the binding from keeping it reachable.
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvMoveToView.setOnClickListener(null);
        tvMoveToView = null;
        tvDownloadView.setOnClickListener(null);
        tvDownloadView = null;
    }
}
