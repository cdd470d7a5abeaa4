/*
 * A ButterKnife binding that finds the dialog's two check boxes and two buttons, assigns them to
 * its fields and routes all four clicks to its onViewClicked method. The click targets are also
 * kept in fields of this class, so unbind can detach their listeners after clearing the dialog's
 * fields.
 */
package com.sytelix.novel.widget;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

public class DownloadTipsDialog_ViewBinding implements Unbinder {
  private DownloadTipsDialog target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View cbAllView;

  private View cbCurrentView;

  private View btCancelView;

  private View btConfirmView;

  public DownloadTipsDialog_ViewBinding(DownloadTipsDialog target) {
    // With only the dialog given, lookups start from its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadTipsDialog_ViewBinding(final DownloadTipsDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and castView throws if the view is not a CheckBox, so a layout
    // mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    // The debouncing listener holds back rapid repeat clicks, so a double tap on confirm does not
    // report the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_current, "field 'cbCurrent' and method 'onViewClicked'");
    target.cbCurrent = Utils.castView(view, R.id.cb_current, "field 'cbCurrent'", CheckBox.class);
    cbCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", AppCompatButton.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", AppCompatButton.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadTipsDialog target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAll = null;
    target.cbCurrent = null;
    target.btCancel = null;
    target.btConfirm = null;

    // Removing the listeners drops their reference to the dialog, so a view that outlives the
    // binding no longer calls onViewClicked.
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    cbCurrentView.setOnClickListener(null);
    cbCurrentView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
