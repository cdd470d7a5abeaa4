/*
 * Connects ReadActivity to its layout: each view field is looked up by id in a root view and cast
 * to its declared type, and every clickable control gets a listener that forwards to the
 * activity's single onViewClicked(View). That method tells the controls apart by the view it
 * receives. The clickable views are also kept in this object so unbind can detach them after the
 * activity's fields are nulled. The constructor must run before the activity touches any bound
 * field, and unbind may be called once.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.sytelix.novel.R;
import com.sytelix.novel.view.page.PageView;

/**
 * Binds ReadActivity's views and routes its twelve clickable ids to onViewClicked. unbind undoes
 * both.
 */
public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is the check against a second
   * unbind.
   */
  private ReadActivity target;

  /**
   * One field per clickable view, held apart from the activity's fields because unbind clears
   * those first, and because iv_catalog_reverse has no activity field at all.
   */
  private View tvChangeSourceView;
  private View ibBackView;
  private View readIvMoreView;
  private View readTvCategoryView;
  private View readTvSettingView;
  private View readTvNightModeView;
  private View readTvPreChapterView;
  private View readTvNextChapterView;
  private View llOriginView;
  private View tvAllBookDownloadView;
  private View readIvReadAloudView;
  private View ivCatalogReverseView;

  public ReadActivity_ViewBinding(ReadActivity target) {
    // Uses the window's decor view as root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups follow the order below; if any id fails, the exception leaves the fields before it set
   * and those after it untouched.
   */
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are also kept here so unbind can detach their listeners; the debouncing
    // listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_change_source, "field 'tvChangeSource' and method 'onViewClicked'");
    // castView checks the type of the view just found, so the click view and the activity field
    // are the same object.
    target.tvChangeSource = Utils.castView(view, R.id.tv_change_source, "field 'tvChangeSource'", TextView.class);
    tvChangeSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onViewClicked can tell by its id which control was
        // tapped; all twelve listeners call this same method.
        target.onViewClicked(clicked);
      }
    });
    // The back button is bound the same way as tv_change_source: activity field, kept view,
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_iv_more, "field 'readIvMore' and method 'onViewClicked'");
    target.readIvMore = Utils.castView(view, R.id.read_iv_more, "field 'readIvMore'", ImageView.class);
    readIvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound only with findRequiredViewAsType, such as the drawer and top menu here, get no
    // listener, so unbind only nulls their fields.
    target.readDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'readDlSlide'", DrawerLayout.class);
    target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", AppBarLayout.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_status, "field 'tvBookStatus'", TextView.class);
    target.readIvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'readIvCategory'", ListView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.read_tv_category, "field 'readTvCategory' and method 'onViewClicked'");
    target.readTvCategory = Utils.castView(view, R.id.read_tv_category, "field 'readTvCategory'", TextView.class);
    readTvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_setting, "field 'readTvSetting' and method 'onViewClicked'");
    target.readTvSetting = Utils.castView(view, R.id.read_tv_setting, "field 'readTvSetting'", TextView.class);
    readTvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_night_mode, "field 'readTvNightMode' and method 'onViewClicked'");
    target.readTvNightMode = Utils.castView(view, R.id.read_tv_night_mode, "field 'readTvNightMode'", TextView.class);
    readTvNightModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The previous and next chapter controls each have their own listener, but both land in
    // onViewClicked, which has to check the id to pick the direction.
    view = Utils.findRequiredView(source, R.id.read_tv_pre_chapter, "field 'readTvPreChapter' and method 'onViewClicked'");
    target.readTvPreChapter = Utils.castView(view, R.id.read_tv_pre_chapter, "field 'readTvPreChapter'", TextView.class);
    readTvPreChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_next_chapter, "field 'readTvNextChapter' and method 'onViewClicked'");
    target.readTvNextChapter = Utils.castView(view, R.id.read_tv_next_chapter, "field 'readTvNextChapter'", TextView.class);
    readTvNextChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These containers get no listener from this binding.
    target.llNextChapter = Utils.findRequiredViewAsType(source, R.id.ll_next_chapter, "field 'llNextChapter'", LinearLayout.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    target.tvBookChapters = Utils.findRequiredViewAsType(source, R.id.tv_book_chapters, "field 'tvBookChapters'", TextView.class);
    // The seek bar gets no listener here; any change handling is set up by the activity itself.
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    target.mTvPageTip = Utils.findRequiredViewAsType(source, R.id.read_tv_page_tip, "field 'mTvPageTip'", TextView.class);
    // The page view is only looked up here; none of its touch or page handling is set up in this
    // binding.
    target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tvOrigin'", TextView.class);
    // llOrigin takes the click, while tvOrigin, bound just before it, has no listener.
    view = Utils.findRequiredView(source, R.id.ll_origin, "field 'llOrigin' and method 'onViewClicked'");
    target.llOrigin = Utils.castView(view, R.id.ll_origin, "field 'llOrigin'", LinearLayout.class);
    llOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The download progress views are only bound; showing or hiding them is up to the activity.
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", ProgressBar.class);
    target.tvDownloadText = Utils.findRequiredViewAsType(source, R.id.tv_download_text, "field 'tvDownloadText'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    // The whole-book download control forwards to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.tv_all_book_download, "field 'tvAllBookDownload' and method 'onViewClicked'");
    target.tvAllBookDownload = Utils.castView(view, R.id.tv_all_book_download, "field 'tvAllBookDownload'", TextView.class);
    tvAllBookDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_iv_read_aloud, "field 'readIvReadAloud' and method 'onViewClicked'");
    // read_iv_read_aloud is cast to TextView, so a layout that declared a different view type
    // there would fail this cast at bind time.
    target.readIvReadAloud = Utils.castView(view, R.id.read_iv_read_aloud, "field 'readIvReadAloud'", TextView.class);
    readIvReadAloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    // iv_catalog_reverse has no field in the activity, so only its click view is kept.
    view = Utils.findRequiredView(source, R.id.iv_catalog_reverse, "method 'onViewClicked'");
    // This reference is the only one held to the view, because the activity has no field for it.
    ivCatalogReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the method null this.target first and still clear the activity's fields
    // afterwards.
    ReadActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added to the constructor
    // needs a matching line, or the activity keeps that view after unbind.
    target.toolbar = null;
    target.tvChangeSource = null;
    target.ibBack = null;
    target.readIvMore = null;
    target.readDlSlide = null;
    target.mAblTopMenu = null;
    target.tvBookName = null;
    target.tvBookStatus = null;
    target.readIvCategory = null;
    target.llLeft = null;
    target.readTvCategory = null;
    target.readTvSetting = null;
    target.readTvNightMode = null;
    target.llBottom = null;
    target.readTvPreChapter = null;
    target.readTvNextChapter = null;
    target.llNextChapter = null;
    target.mLlBottomMenu = null;
    target.tvBookChapters = null;
    target.mSbChapterProgress = null;
    target.mTvPageTip = null;
    target.mPvPage = null;
    target.tvOrigin = null;
    target.llOrigin = null;
    target.downloadProgress = null;
    target.tvDownloadText = null;
    target.rlProgress = null;
    target.tvAllBookDownload = null;
    target.readIvReadAloud = null;
    target.rlToolbar = null;

    // Listeners are removed so the views no longer hold the activity.
    tvChangeSourceView.setOnClickListener(null);
    // Each click view is nulled after its listener is removed, so this binding drops its own view
    // references too.
    tvChangeSourceView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    readIvMoreView.setOnClickListener(null);
    readIvMoreView = null;
    readTvCategoryView.setOnClickListener(null);
    readTvCategoryView = null;
    readTvSettingView.setOnClickListener(null);
    readTvSettingView = null;
    readTvNightModeView.setOnClickListener(null);
    readTvNightModeView = null;
    readTvPreChapterView.setOnClickListener(null);
    readTvPreChapterView = null;
    readTvNextChapterView.setOnClickListener(null);
    readTvNextChapterView = null;
    llOriginView.setOnClickListener(null);
    llOriginView = null;
    tvAllBookDownloadView.setOnClickListener(null);
    tvAllBookDownloadView = null;
    readIvReadAloudView.setOnClickListener(null);
    readIvReadAloudView = null;
    // iv_catalog_reverse is cleared here as well, even though no activity field points at it.
    ivCatalogReverseView.setOnClickListener(null);
    ivCatalogReverseView = null;
  }
}
