/*
 * Bottom-docked dialog with rename group, disband group and cancel actions for a folder on the
 * book rack. onCreate sets the layout, binds the annotated views and click method with
 * ButterKnife, and then makes the window full width at the bottom of the screen. Rename and
 * disband forward to an optional listener without closing the dialog; only cancel dismisses it.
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
import com.sytelix.novel.listener.EditBookRackFolderListener;

public class BookRackFolderDialog extends Dialog {

    @BindView(R.id.tv_rename_group)
    TextView tvRenameGroup;
    @BindView(R.id.tv_disband_group)
    TextView tvDisbandGroup;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_font)
    LinearLayout llFont;

    private EditBookRackFolderListener listener;
    private Context mContext;


    public BookRackFolderDialog(Context context) {
        super(context, R.style.BookRackDialog);
        mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_rack_folder);
        // Binding must follow setContentView because the required views are looked up in that
        // content.
        ButterKnife.bind(this);
        setUpWindow();
    }

    /**
     * Stretches the window across the screen, sizes its height to the content, and pins it to the
     * bottom edge.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    /**
     * With no listener set, rename and disband taps are ignored and the dialog stays open.
     */
    @OnClick({R.id.tv_rename_group, R.id.tv_disband_group, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rename_group:
                if (listener != null) {
                    listener.renameGroup();
                }
                break;
            case R.id.tv_disband_group:
                if (listener != null) {
                    listener.disbandGroup();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The field is read on each click, so the listener can be set before or after the dialog is
     * shown.
     */
    public void setEditBookRackFolderListener(EditBookRackFolderListener listener) {
        this.listener = listener;
    }
}
