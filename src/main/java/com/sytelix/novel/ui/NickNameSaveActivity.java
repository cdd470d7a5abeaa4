package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * Edits the nickname and returns it to the caller as the "nick_name" extra with result code 11.
 * The profile screen saves it with the other edits.
 */
public class NickNameSaveActivity extends BaseActivity {

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.et_content)
    EditText etContent;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NickNameSaveActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name_save;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle("修改昵称");
        // Prefills the stored nickname; the profile screen is only reachable when logged in.
        String nickname = UserHelper.getUserData().getNickname();
        if (!TextUtils.isEmpty(nickname)) {
            etContent.setText(nickname);
            etContent.setSelection(etContent.length());
        }
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        String nickname = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastMgr.show("请输入昵称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("nick_name", nickname);
        setResult(11, intent);
        finish();
    }
}
