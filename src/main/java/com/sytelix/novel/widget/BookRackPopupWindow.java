/*
 * Shows the book rack's top-right menu of six entries and reflects two stored preferences in its
 * labels. init inflates the layout, wires every entry to this object's onClick, then reads
 * BOOK_RACK_LIST_MODE and SORT_READ_TIME through PreferencesHelper to choose the list-mode label
 * and icon and the sort label; setPopupWindow then installs the view at 162 by 320 dp. The labels
 * are set only during construction, so showing changed preferences takes a new popup. onClick
 * forwards each tap to an optional listener, with the sort entry first flipping SORT_READ_TIME,
 * and dismisses after any tap.
 */
package com.sytelix.novel.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.corelibs.utils.DisplayUtil;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.views.AlphaPopupWindow;
import com.sytelix.novel.R;
import com.sytelix.novel.ReaderApplication;
import com.sytelix.novel.listener.BookRackPopupWindowOnclickListener;

public class BookRackPopupWindow extends AlphaPopupWindow implements View.OnClickListener {

    private View mPopView;

    private BookRackPopupWindowOnclickListener popupWindowOnclickListener;

    /**
     * Holds the sort entry, whose label reflects SORT_READ_TIME.
     */
    private TextView tvUpdateTime;

    public BookRackPopupWindow(Activity context) {
        super(context);
        init(context);
        setPopupWindow(context);
    }

    private void init(Context context) {

        mPopView = LayoutInflater.from(context).inflate(R.layout.popwindow_top_right_dialog, null);
        TextView tvBatchEdit = mPopView.findViewById(R.id.tv_batch_edit);
        TextView tvListMode = mPopView.findViewById(R.id.tv_list_mode);
        TextView tvFeedback = mPopView.findViewById(R.id.tv_feedback);
        TextView tvReadHistory = mPopView.findViewById(R.id.tv_my_read_history);
        TextView tvDownload = mPopView.findViewById(R.id.tv_my_download);
        tvUpdateTime = mPopView.findViewById(R.id.tv_update_time_sort);
        tvBatchEdit.setOnClickListener(this);
        tvListMode.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        tvReadHistory.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        tvUpdateTime.setOnClickListener(this);

        // A value of 0 takes the first branch and any other value the second; for example, 1 shows
        // the list_mode_2 icon with the list mode label.
        int listMode = PreferencesHelper.getIntData("BOOK_RACK_LIST_MODE");
        if (0 == listMode) {
            tvListMode.setText("书架模式");
            Drawable drawable = context.getResources().getDrawable(R.drawable.list_mode);
            // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvListMode.setCompoundDrawables(drawable, null, null, null);

        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.list_mode_2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvListMode.setCompoundDrawables(drawable, null, null, null);
            tvListMode.setText("列表模式");
        }
        // Gap between the icon and the text, applied whichever branch ran.
        tvListMode.setCompoundDrawablePadding(DisplayUtil.dip2px(context, 10));

        // The label is chosen once here, so it does not change while the popup is open, even
        // though tapping the entry flips this preference.
        boolean sortReadTime = PreferencesHelper.getBooleanData("SORT_READ_TIME");
        if (sortReadTime) {
            tvUpdateTime.setText(ReaderApplication.getContext().getResources().getString(R.string.update_time_sort));
        } else {
            tvUpdateTime.setText(ReaderApplication.getContext().getResources().getString(R.string.update_last_read_sort));
        }
    }

    /**
     * The dp sizes are converted with the activity's screen density, so the popup has the same dp
     * size on any device.
     */
    private void setPopupWindow(Activity activity) {
        this.setContentView(mPopView);
        this.setWidth(DisplayUtil.dip2px(activity, 162));
        this.setHeight(DisplayUtil.dip2px(activity, 320));
        this.setFocusable(true);
    }

    public void setOnPopupWindowOnclickListener(BookRackPopupWindowOnclickListener popupWindowOnclickListener) {
        this.popupWindowOnclickListener = popupWindowOnclickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_batch_edit:
                if (popupWindowOnclickListener != null)
                    popupWindowOnclickListener.onBatchEditClick();
                break;
            case R.id.tv_list_mode:
                if (popupWindowOnclickListener != null)
                    popupWindowOnclickListener.onListModeClick();
                break;
            case R.id.tv_feedback:
                if (popupWindowOnclickListener != null)
                    popupWindowOnclickListener.onFeedBackClick();
                break;
            case R.id.tv_my_read_history:
                if (popupWindowOnclickListener != null)
                    popupWindowOnclickListener.onReadHistoryClick();
                break;
            case R.id.tv_my_download:
                if (popupWindowOnclickListener != null)
                    popupWindowOnclickListener.onMyDownloadClick();
                break;
            case R.id.tv_update_time_sort:
                // Flips the stored flag before the callback, so the listener reads the new value;
                // for example, false becomes true and the next popup shows the update_time_sort
                // string.
                boolean sortReadTime = PreferencesHelper.getBooleanData("SORT_READ_TIME");
                PreferencesHelper.saveBooleanData("SORT_READ_TIME", !sortReadTime);
                if (popupWindowOnclickListener != null) {
                    popupWindowOnclickListener.onUpdateTimeSortClick();
                }
                break;
        }
        // Runs for every tap, so the menu closes after any entry is chosen.
        dismiss();
    }
}
