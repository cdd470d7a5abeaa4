/*
 * Dialog that asks for a folder name under a caller-given title, sized to 80% of the screen width,
 * and reports either the trimmed name or a cancel to a listener. Confirming with a blank name
 * shows a toast and keeps the dialog open. Confirming with a name calls the listener without
 * dismissing the dialog, so closing it is left to the listener's owner. Cancel always dismisses.
 */
package com.sytelix.novel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.listener.OnCreateFolderDialogClickListener;

public class RenameFolderDialog extends Dialog implements View.OnClickListener {

    private OnCreateFolderDialogClickListener dialogClickListener;
    private final Context context;
    private TextView tv_title;
    private RelativeLayout rl_create;
    private EditText et_content;
    private ImageView iv_delete;
    private AppCompatButton bt_cancel;
    private AppCompatButton bt_confirm;
    private String title;

    public RenameFolderDialog(Context context, String title) {
        super(context, R.style.BookRackDialog);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rename_folder_dialog);
        Window window = this.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();

        // 0.8 of the display width in pixels, truncated by the int cast, so 1080 becomes 864.
        p.width = (int)(0.8 * this.context.getResources().getDisplayMetrics().widthPixels);
        window.setAttributes(p);

        tv_title = findViewById(R.id.tv_title);
        rl_create = findViewById(R.id.rl_create);
        et_content = findViewById(R.id.et_content);
        iv_delete = findViewById(R.id.iv_delete);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_confirm = findViewById(R.id.bt_confirm);

        // The title given to the constructor is applied here, once the views exist.
        tv_title.setText(title);

        // Only the two buttons get handlers in this class.
        bt_cancel.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                if (null != dialogClickListener) {
                    dialogClickListener.cancel();
                }
                this.dismiss();

                break;
            case R.id.bt_confirm:
                // Input made only of whitespace counts as empty after trimming.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())){
                    ToastMgr.show("请填写名称");
                    return;
                }
                if (null != dialogClickListener) {
                    dialogClickListener.confirm(et_content.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * With no listener set, confirm only validates the input and cancel only dismisses.
     */
    public void setOnDialogClickListener(OnCreateFolderDialogClickListener listener) {
        this.dialogClickListener = listener;
    }
}
