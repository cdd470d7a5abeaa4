/*
 * Wires a BookRackFragment to its inflated layout and later releases it. The constructor looks up
 * each view by id in source, checks its type and stores it in the matching field of the fragment.
 * Eight of the views also get a click listener that forwards every tap to the fragment's single
 * onViewClicked, which must tell them apart by the view it receives. The views that carry
 * listeners are also kept in this object's own fields so that unbind can detach them. unbind must
 * run at most once per binding, and after it the fragment's view fields are null.
 */
package com.sytelix.novel.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.view.EmptyRecyclerView;
import com.sytelix.novel.widget.TextSwitchView;

import org.raphets.roundimageview.RoundImageView;

public class BookRackFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null once unbind has run, which is how a second unbind is detected.
   */
  private BookRackFragment target;

  /**
   * Each view* field holds a view that got a click listener, so unbind can remove it even though
   * the fragment's own field is cleared first.
   */
  private View viewIbSearch;

  private View viewIbMore;

  private View viewLlBookRackEmpty;

  private View viewTvAddBookRack;

  private View viewTvGoCity;

  private View viewRlNotice;

  private View viewIbMessage;

  private View viewTvChange;

  public BookRackFragment_ViewBinding(final BookRackFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class stops binding with an
    // IllegalStateException whose message carries the quoted field description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    // Clickable views are found as plain View first and then cast, because the same instance feeds
    // both the fragment field and the listener field.
    view = Utils.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onViewClicked'");
    target.ibSearch = Utils.castView(view, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    viewIbSearch = view;
    // The debouncing listener drops a repeat tap that arrives before the main thread has run its
    // re-enable post, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_more, "field 'ibMore' and method 'onViewClicked'");
    target.ibMore = Utils.castView(view, R.id.ib_more, "field 'ibMore'", ImageButton.class);
    viewIbMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book_rack_empty, "field 'llBookRackEmpty' and method 'onViewClicked'");
    target.llBookRackEmpty = Utils.castView(view, R.id.ll_book_rack_empty, "field 'llBookRackEmpty'", LinearLayout.class);
    viewLlBookRackEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.ivRecommendImg = Utils.findRequiredViewAsType(source, R.id.iv_recommend_img, "field 'ivRecommendImg'", RoundImageView.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_book_rack, "field 'tvAddBookRack' and method 'onViewClicked'");
    target.tvAddBookRack = Utils.castView(view, R.id.tv_add_book_rack, "field 'tvAddBookRack'", TextView.class);
    viewTvAddBookRack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardRecommend = Utils.findRequiredViewAsType(source, R.id.card_recommend, "field 'cardRecommend'", CardView.class);
    target.tvRecommendDesc = Utils.findRequiredViewAsType(source, R.id.tv_recommend_desc, "field 'tvRecommendDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_city, "field 'tvGoCity' and method 'onViewClicked'");
    target.tvGoCity = Utils.castView(view, R.id.tv_go_city, "field 'tvGoCity'", TextView.class);
    viewTvGoCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextSwitchView.class);
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    viewRlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_message, "field 'ibMessage' and method 'onViewClicked'");
    target.ibMessage = Utils.castView(view, R.id.ib_message, "field 'ibMessage'", ImageButton.class);
    viewIbMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_change has no field on the fragment and is bound only for its click, so this binding's
    // field is the sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every reference set by the constructor so the fragment no longer holds its views.
   */
  @Override
  public void unbind() {
    BookRackFragment target = this.target;
    // Clearing target before anything else makes a second call fail fast here instead of calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ibSearch = null;
    target.ibMore = null;
    target.llBookRackEmpty = null;
    target.swipeRefresh = null;
    target.ivRecommendImg = null;
    target.tvRecommendTitle = null;
    target.tvAddBookRack = null;
    target.cardRecommend = null;
    target.tvRecommendDesc = null;
    target.tvGoCity = null;
    target.tvNotice = null;
    target.rlNotice = null;
    target.ibMessage = null;

    // Listeners are removed from the views themselves, since each anonymous listener holds the
    // fragment and would keep it reachable from any view that outlives this binding.
    viewIbSearch.setOnClickListener(null);
    viewIbSearch = null;
    viewIbMore.setOnClickListener(null);
    viewIbMore = null;
    viewLlBookRackEmpty.setOnClickListener(null);
    viewLlBookRackEmpty = null;
    viewTvAddBookRack.setOnClickListener(null);
    viewTvAddBookRack = null;
    viewTvGoCity.setOnClickListener(null);
    viewTvGoCity = null;
    viewRlNotice.setOnClickListener(null);
    viewRlNotice = null;
    viewIbMessage.setOnClickListener(null);
    viewIbMessage = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
  }
}
