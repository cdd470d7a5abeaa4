/*
 * Confirmation dialog with a title, optional body text, and cancel and confirm buttons whose
 * confirm label is supplied by the caller. The constructors only store the strings; onCreate
 * inflates the layout, sets the window width to 80% of the screen, and copies the strings into the
 * views. Each button reports to an optional listener, cancel calling cancel and confirm calling
 * confirm, and then dismisses the dialog.
 */
package com.sytelix.novel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.sytelix.novel.R;
import com.sytelix.novel.listener.OnDialogClickListener;

public class BookRackTipsDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private String title;
    private String content;
    private String rightButtonStr;
    private OnDialogClickListener dialogClickListener;

    /**
     * Leaves content null, so onCreate's setText shows an empty body.
     */
    public BookRackTipsDialog(Context context, String title, String rightButtonStr) {
        super(context, R.style.Dialog);
        this.title = title;
        this.context = context;
        this.rightButtonStr = rightButtonStr;
    }

    public BookRackTipsDialog(Context context, String title, String content, String rightButtonStr) {
        super(context, R.style.Dialog);
        this.title = title;
        this.content = content;
        this.context = context;
        this.rightButtonStr = rightButtonStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_rack_tips_dialog);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高度
        // For example, a 1080 px wide screen gives 864 px; only the width is changed, and the
        // height keeps the window's existing value.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕80%
        dialogWindow.setAttributes(lp);

        // Looked up after setContentView, since findViewById searches the content that was just
        // set.
        TextView contentTV = findViewById(R.id.tv_content);
        contentTV.setText(content);

        TextView titleTV = findViewById(R.id.tv_title);
        titleTV.setText(title);


        AppCompatButton cancelButton = findViewById(R.id.bt_cancel);
        AppCompatButton confirmButton = findViewById(R.id.bt_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmButton.setText(rightButtonStr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                // The listener runs before dismiss, so its code still sees the dialog showing.
                if (dialogClickListener != null) {
                    dialogClickListener.cancel();
                }
                dismiss();
                break;
            case R.id.bt_confirm:
                if (dialogClickListener != null) {
                    dialogClickListener.confirm();
                }
                dismiss();
                break;
        }
    }

    /**
     * Read at click time, so it can be set after the dialog is shown; with none set, both buttons
     * just close the dialog.
     */
    public void setOnDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }
}
