/*
 * Bottom-docked dialog offering per-book actions on the rack: go to top, move to a group, delete,
 * or cancel. onCreate sets the layout, then ButterKnife binds the annotated views and click
 * method, and only then resizes the window to full width anchored at the bottom. The three actions
 * each forward to an optional listener and leave the dialog open; only cancel dismisses it, so
 * closing after an action is left to the caller.
 */
package com.sytelix.novel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytelix.novel.R;
import com.sytelix.novel.listener.EditBookRackBookListener;

public class BookRackBookDialog extends Dialog {

    @BindView(R.id.tv_go_top)
    TextView tvGoTop;
    @BindView(R.id.tv_move_group)
    TextView tvMoveGroup;
    @BindView(R.id.tv_delete_book)
    TextView tvDeleteBook;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_font)
    LinearLayout llFont;

    private EditBookRackBookListener listener;
    private Context mContext;

    public BookRackBookDialog(Context context) {
        super(context, R.style.BookRackDialog);
        mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_rack_book);
        // Must follow setContentView, because binding looks the ids up in the content just set and
        // fails for any required view it cannot find.
        ButterKnife.bind(this);
        setUpWindow();
    }

    /**
     * Edits the window's current attributes and writes them back; MATCH_PARENT width, WRAP_CONTENT
     * height and BOTTOM gravity give a sheet that spans the screen and is as tall as its rows.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }


    public void setEditBookRackBookListener(EditBookRackBookListener listener) {
        this.listener = listener;
    }


    /**
     * Reached through the click listeners ButterKnife attaches; an action tapped before a listener
     * is set does nothing, and the dialog stays showing.
     */
    @OnClick({R.id.tv_go_top, R.id.tv_move_group, R.id.tv_delete_book, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_top:
                if (listener != null) {
                    listener.goTop();
                }
                break;
            case R.id.tv_move_group:
                if (listener != null) {
                    listener.moveGroup();
                }
                break;
            case R.id.tv_delete_book:
                if (listener != null) {
                    listener.deleteBook();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

}
