/*
 * Connects BookDetailActivity's annotated fields and its click handler to views found under a root
 * view, and later undoes that wiring. The constructor looks up each required view by id and stores
 * it in the matching field; for the five clickable ids it also keeps the view and attaches a
 * debouncing listener that forwards to onViewClicked. unbind nulls every field, detaches those
 * five listeners, and throws if called a second time.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private BookDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these five views.
   */
  private View authorMoreBookView;
  private View rlLookSourceView;
  private View addBookRackView;
  private View freeFullTextView;
  private View bookDetailNextView;

  public BookDetailActivity_ViewBinding(BookDetailActivity activity) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(activity, activity.getWindow().getDecorView());
  }

  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.rvCover = Utils.findRequiredViewAsType(source, R.id.rv_cover, "field 'rvCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_status, "field 'tvBookStatus'", TextView.class);
    target.tvBookCategray = Utils.findRequiredViewAsType(source, R.id.tv_book_categray, "field 'tvBookCategray'", TextView.class);
    // Clickable ids are found once, cast into the field, stored for unbind, and then given a
    // listener; the text names both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_author_more_book, "field 'tvAuthorMoreBook' and method 'onViewClicked'");
    target.tvAuthorMoreBook = Utils.castView(view, R.id.tv_author_more_book, "field 'tvAuthorMoreBook'", TextView.class);
    authorMoreBookView = view;
    // The debouncing listener drops rapid repeat taps, and passes the clicked view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_look_source, "field 'rlLookSource' and method 'onViewClicked'");
    target.rlLookSource = Utils.castView(view, R.id.rl_look_source, "field 'rlLookSource'", RelativeLayout.class);
    rlLookSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound only as a field; no click handler is attached to this view.
    target.tvBookwormLook = Utils.findRequiredViewAsType(source, R.id.tv_bookworm_look, "field 'tvBookwormLook'", TextView.class);
    target.recyclerViewLook = Utils.findRequiredViewAsType(source, R.id.recyclerView_look, "field 'recyclerViewLook'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_book_rack, "field 'tvAddBookRack' and method 'onViewClicked'");
    target.tvAddBookRack = Utils.castView(view, R.id.tv_add_book_rack, "field 'tvAddBookRack'", TextView.class);
    addBookRackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_full_text, "field 'tvFreeFullText' and method 'onViewClicked'");
    target.tvFreeFullText = Utils.castView(view, R.id.tv_free_full_text, "field 'tvFreeFullText'", TextView.class);
    freeFullTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerViewChapters = Utils.findRequiredViewAsType(source, R.id.recyclerView_chapters, "field 'recyclerViewChapters'", RecyclerView.class);
    target.tvBookDetail = Utils.findRequiredViewAsType(source, R.id.tv_book_detail, "field 'tvBookDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_book_detail_next, "field 'ivBookDetailNext' and method 'onViewClicked'");
    target.ivBookDetailNext = Utils.castView(view, R.id.iv_book_detail_next, "field 'ivBookDetailNext'", ImageView.class);
    bookDetailNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSourceSize = Utils.findRequiredViewAsType(source, R.id.tv_source_size, "field 'tvSourceSize'", TextView.class);
    target.llLookSource = Utils.findRequiredViewAsType(source, R.id.ll_look_source, "field 'llLookSource'", LinearLayout.class);
    target.tvNewChapter = Utils.findRequiredViewAsType(source, R.id.tv_new_chapter, "field 'tvNewChapter'", TextView.class);
    target.tvNewTime = Utils.findRequiredViewAsType(source, R.id.tv_new_time, "field 'tvNewTime'", TextView.class);
    target.tvNowSource = Utils.findRequiredViewAsType(source, R.id.tv_now_source, "field 'tvNowSource'", TextView.class);
  }

  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a call that fails partway still counts as unbound.
    this.target = null;

    // Nulling each field drops the activity's references into the view tree.
    target.navTitleBar = null;
    target.rvCover = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvBookStatus = null;
    target.tvBookCategray = null;
    target.tvAuthorMoreBook = null;
    target.rlLookSource = null;
    target.tvBookwormLook = null;
    target.recyclerViewLook = null;
    target.tvAddBookRack = null;
    target.tvFreeFullText = null;
    target.recyclerViewChapters = null;
    target.tvBookDetail = null;
    target.ivBookDetailNext = null;
    target.tvSourceSize = null;
    target.llLookSource = null;
    target.tvNewChapter = null;
    target.tvNewTime = null;
    target.tvNowSource = null;

    // Each listener is removed before its stored view is cleared, because the anonymous listener
    // holds a reference to target.
    authorMoreBookView.setOnClickListener(null);
    authorMoreBookView = null;
    rlLookSourceView.setOnClickListener(null);
    rlLookSourceView = null;
    addBookRackView.setOnClickListener(null);
    addBookRackView = null;
    freeFullTextView.setOnClickListener(null);
    freeFullTextView = null;
    bookDetailNextView.setOnClickListener(null);
    bookDetailNextView = null;
  }
}
