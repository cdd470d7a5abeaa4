/*
 * Shows which phone number and email the signed-in user has bound, read from the locally stored
 * user data. A missing value is replaced by a blue "bind now" prompt. Tapping either row opens the
 * binding detail screen, passing 0 for phone or 1 for email. No presenter is created, so nothing
 * here calls one.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * 账号绑定
 */
public class AccountBindingActivity extends BaseActivity {
    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AccountBindingActivity.class);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle(getResString(R.string.account_binding));
        // If no user data is stored, neither label is changed and both keep whatever the layout
        // defines.
        UserInfo userInfo = UserHelper.getUserData();
        if (userInfo != null) {
            // Only null triggers the prompt; an empty string would be shown as blank text in the
            // default color.
            if (userInfo.getPhone() != null) {
                tvPhone.setText(userInfo.getPhone());
            } else {
                tvPhone.setText(getResString(R.string.now_binding));
                // The color is set only on the prompt path, so a bound value keeps the layout's
                // text color.
                tvPhone.setTextColor(getResources().getColor(R.color.theme_text_blue_409EFF));
            }

            if (userInfo.getEmail() != null) {
                tvEmail.setText(userInfo.getEmail());
            } else {
                tvEmail.setText(getResString(R.string.now_binding));
                tvEmail.setTextColor(getResources().getColor(R.color.theme_text_blue_409EFF));
            }

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null is acceptable only because this screen never touches presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_binding;
    }

    @OnClick({R.id.rl_phone, R.id.rl_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_phone:
                //0：绑定手机号
                startActivity(AccountBindingDetaiActivity.getLaunchIntent(this, 0));
                break;
            // The detail screen treats any value other than 0 as email, and 1 is passed for that
            // case.
            case R.id.rl_email:
                //1：绑定邮箱
                startActivity(AccountBindingDetaiActivity.getLaunchIntent(this, 1));
                break;
        }
    }


}
