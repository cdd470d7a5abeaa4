/*
 * Lets the user edit their profile introduction and hands the text back to the screen that opened
 * it. init fills the field from UserHelper's stored user data and keeps a character counter up to
 * date as the user types. The confirm button puts the text in the result under "userDesc" and
 * closes. No presenter is used, so nothing is saved here; the caller decides what to do with the
 * returned text.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.sytelix.novel.R;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.widget.NavTitleBar;

public class UserDescActivity extends BaseActivity {


    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.bt_confirm)
    AppCompatButton btConfirm;

    /**
     * Builds an explicit intent for this screen; UserInfoActivity opens it with
     * startActivityForResult to receive the edited text.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserDescActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_desc;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle(getResString(R.string.user_introduce));
        String intro = UserHelper.getUserData().getIntro();
        if (!TextUtils.isEmpty(intro)) {
            etContent.setText(intro);
        }

        // The watcher is added after the prefill, so the counter changes only on the first edit
        // after opening.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 50; for example, 12 characters give "12/50". This
                // line only displays the count and does not cap the text.
                tvNumber.setText(s.length() + "/50");
            }
        });
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("userDesc", etContent.getText().toString());
        // UserInfoActivity does not check result code 13; it checks its request code and a
        // non-null intent. Leaving with back sets no intent, so no text returns.
        setResult(13, intent);
        finish();
    }
}
