/*
 * Shows a small focusable popup of three text entries for a book's detail screen and turns each
 * tap into one callback on a single listener. The constructor runs init first, which inflates the
 * layout and wires each entry to this object's onClick; setPopupWindow then installs that stored
 * view at a fixed 143 by 158 dp, so the order of the two calls matters. onClick maps the tapped
 * view's id to one listener method and skips the call when no listener is set.
 */
package com.sytelix.novel.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.corelibs.utils.DisplayUtil;
import com.corelibs.views.AlphaPopupWindow;
import com.sytelix.novel.R;
import com.sytelix.novel.listener.BookDetailPopupWindowOnclickListener;
import com.sytelix.novel.util.ReadSettingManager;

public class BookDetailPopupWindow extends AlphaPopupWindow implements View.OnClickListener {

    private View mPopView;

    private BookDetailPopupWindowOnclickListener popupWindowOnclickListener;

    public BookDetailPopupWindow(Activity context) {
        super(context);
        init(context);
        setPopupWindow(context);
    }

    private void init(Context context) {

        ReadSettingManager.getInstance().isNightMode();
        // Inflated with no parent, so the root's layout params are not applied; the width and
        // height set on the window below decide the size.
        mPopView = LayoutInflater.from(context).inflate(R.layout.popwindow_book_detail_top_right_dialog, null);
        TextView tvBookDetail = mPopView.findViewById(R.id.tv_book_detail);
        TextView tvBookFeedback = mPopView.findViewById(R.id.tv_book_feedback);
        TextView tvShare = mPopView.findViewById(R.id.tv_share);
        tvBookDetail.setOnClickListener(this);
        tvBookFeedback.setOnClickListener(this);
        tvShare.setOnClickListener(this);

    }

    private void setPopupWindow(Activity context) {
        this.setContentView(mPopView);
        this.setWidth(DisplayUtil.dip2px(context, 143));
        this.setHeight(DisplayUtil.dip2px(context, 158));
        // Focusable lets the popup take touch and key input, such as back, while it is shown.
        this.setFocusable(true);
    }

    /**
     * May be set at any time before a tap; with no listener, taps only dismiss the popup.
     */
    public void setOnPopupWindowOnclickListener(BookDetailPopupWindowOnclickListener popupWindowOnclickListener) {
        this.popupWindowOnclickListener = popupWindowOnclickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_book_detail:
                if (popupWindowOnclickListener != null)
                    popupWindowOnclickListener.onBookDeatilClick();
                break;
            case R.id.tv_book_feedback:
                if (popupWindowOnclickListener != null)
                    popupWindowOnclickListener.onBookFeedBackClick();
                break;
            case R.id.tv_share:
                if (popupWindowOnclickListener != null)
                    popupWindowOnclickListener.onBookShareClick();
                break;
        }
        // Runs for every id, including any not matched above, so the popup closes after any click.
        dismiss();
    }
}
