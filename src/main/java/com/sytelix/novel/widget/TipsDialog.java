/*
 * Shows a cancel/confirm prompt with a message and, optionally, custom button labels. onCreate
 * sets the window to 80% of the screen width, fills in the message and labels, and routes both
 * button clicks to onClick. onClick calls the matching listener method if a listener is set, then
 * dismisses. The listener can be set at any time before a click.
 */
package com.sytelix.novel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.sytelix.novel.R;
import com.sytelix.novel.listener.OnDialogClickListener;

public class TipsDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String content;
    /**
     * Null when the two-argument constructor is used; the button then keeps its layout label.
     */
    private String canelStr;
    private String confirmStr;
    private OnDialogClickListener dialogClickListener;

    public TipsDialog(Context context, String content) {
        super(context, R.style.Dialog);
        this.context = context;
        this.content = content;
    }

    public TipsDialog(Context context, String content, String cancel, String confirm) {
        super(context, R.style.Dialog);
        this.context = context;
        this.content = content;
        this.canelStr = cancel;
        this.confirmStr = confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tips_dialog);

        //设置窗体宽度
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // E.g. a 1080-pixel-wide screen gives 864 pixels; the height is left as the attributes
        // already had it.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(layoutParams);

        TextView textView = findViewById(R.id.tv_content);
        textView.setText(content);
        AppCompatButton bt_cancel = findViewById(R.id.bt_cancel);
        AppCompatButton bt_confirm = findViewById(R.id.bt_confirm);

        bt_cancel.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);

        // A null or empty label is ignored, so the layout's default text stays.
        if (!TextUtils.isEmpty(canelStr))
            bt_cancel.setText(canelStr);
        if (!TextUtils.isEmpty(confirmStr))
            bt_confirm.setText(confirmStr);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (dialogClickListener != null)
                    dialogClickListener.cancel();
                dismiss();
                break;
            case R.id.bt_confirm:
                if (dialogClickListener != null)
                    dialogClickListener.confirm();
                dismiss();
                break;
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.dialogClickListener = listener;
    }

}
