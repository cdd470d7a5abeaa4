/*
 * A dialog at 80% of the screen width with two modes chosen by type. With 0, it shows an input row
 * for a new folder name. With any other value, it shows the given name as a label and relabels the
 * confirm button for a move. Clicks go to an optional listener. Cancel always dismisses the
 * dialog, but confirm leaves dismissing to the caller.
 */
package com.sytelix.novel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.sytelix.novel.R;
import com.sytelix.novel.listener.OnCreateFolderDialogClickListener;

/**
 * 创建文件夹弹窗（type 为 0 时创建，否则为移动确认）
 */
public class CreateFolderDialog extends Dialog implements View.OnClickListener{

    /**
     * Kept as a field because onClick reads the typed name and the clear icon empties it.
     */
    private EditText etContent;
    private String content;
    private Context context;
    /**
     * 0 selects the create mode; onCreate and onClick both branch on it.
     */
    private int type;
    private OnCreateFolderDialogClickListener dialogClickListener;


    /**
     * Leaves content null, so this constructor suits the create mode, where content is not shown.
     */
    public CreateFolderDialog(Context context, int type) {
        super(context, R.style.Dialog);
        this.context = context;
        this.type=type;
    }

    public CreateFolderDialog(Context context, int type,String content) {
        super(context, R.style.Dialog);
        this.context = context;
        this.content=content;
        this.type=type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_folder_dialog);
        Window window =getWindow();
        WindowManager.LayoutParams lp=window.getAttributes();
        // For example, a 1080-pixel-wide screen gives a width of 864.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels*0.8);//设置宽度为屏幕宽度的80%
        window.setAttributes(lp);

        TextView tvFolderName=findViewById(R.id.tv_folder_name);
        RelativeLayout rlCreate=findViewById(R.id.rl_create);
        etContent=findViewById(R.id.et_content);
        ImageView ivDelete=findViewById(R.id.iv_delete);
        AppCompatButton btCancel=findViewById(R.id.bt_cancel);
        AppCompatButton btConfirm=findViewById(R.id.bt_confirm);
        // Only one of the input row and the name label is made visible.
        if (type==0){
            rlCreate.setVisibility(View.VISIBLE);
        }else {
            tvFolderName.setVisibility(View.VISIBLE);
            tvFolderName.setText(content);
            btConfirm.setText(context.getResources().getString(R.string.move));
        }
        btCancel.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear icon is shown only while the field has text, so clearing it with the icon
            // hides the icon again.
            @Override
            public void afterTextChanged(Editable s) {
               if (s.length()>0){
                   ivDelete.setVisibility(View.VISIBLE);
               }else {
                   ivDelete.setVisibility(View.GONE);
               }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The listener hears about the cancel before the dialog closes, and the dialog closes
            // even if no listener is set.
            case R.id.bt_cancel:
                if (dialogClickListener!=null){
                    dialogClickListener.cancel();
                }
                dismiss();
                break;
            // Does not dismiss. In create mode it passes the trimmed input, which may be empty; in
            // move mode it passes an empty string.
            case R.id.bt_confirm:
                if (dialogClickListener!=null){
                    if (type==0){
                        dialogClickListener.confirm(etContent.getText().toString().trim());
                    }else {
                        dialogClickListener.confirm("");
                    }
                }
                break;
            case R.id.iv_delete:
                etContent.setText("");
                break;
        }
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setOnDialogClickListener(OnCreateFolderDialogClickListener onCreateFolderDialogClickListener) {
        dialogClickListener=onCreateFolderDialogClickListener;
    }

}
