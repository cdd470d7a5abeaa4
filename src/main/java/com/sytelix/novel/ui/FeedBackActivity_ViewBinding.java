/*
 * Binds the feedback screen's views into the activity's fields and sends taps on the submit button
 * to the activity's no-argument onViewClicked. A constructor does all the lookups at once. unbind
 * reverses them by clearing each field and detaching the click listener, and it may run only once
 * per binding.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value marks a binding that is
   * already cleared.
   */
  private FeedBackActivity target;

  /**
   * Kept apart from target.btSubmit so unbind can still reach the button to detach its listener
   * after that field is nulled.
   */
  private View btSubmitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches from the window's decor view, so any id in the activity's layout can be found; the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or has another
    // type, so the layout and these fields must stay in step.
    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCommentDescCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_desc_count, "field 'tvCommentDescCount'", TextView.class);
    target.etCommentDesc = Utils.findRequiredViewAsType(source, R.id.et_comment_desc, "field 'etCommentDesc'", EditText.class);
    target.tvContactWayCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_way_count, "field 'tvContactWayCount'", TextView.class);
    target.etContactWay = Utils.findRequiredViewAsType(source, R.id.et_contact_way, "field 'etContactWay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", AppCompatButton.class);
    btSubmitView = view;
    // The debouncing listener drops taps that arrive before the previous one is handled, so a
    // quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleBar = null;
    target.recyclerView = null;
    target.tvCommentDescCount = null;
    target.etCommentDesc = null;
    target.tvContactWayCount = null;
    target.etContactWay = null;
    target.btSubmit = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
