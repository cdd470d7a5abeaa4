/*
 * Collects the account, code and password, checks them locally and hands them to
 * RegisterPresenter, whose results come back through the RegisterView callbacks getSmsCode and
 * registerSuccess. Sending a code needs only the account. Confirming checks the account, then the
 * code, then a password of at least six characters, and stops with a toast at the first check that
 * fails. On success the user data is stored, the book rack is told over RxBus to refresh, and this
 * screen and LoginActivity are both closed.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.event.RefreshRBookRack;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.RegisterView;
import com.sytelix.novel.presenter.RegisterPresenter;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * Registration with an account, a verification code and a password. A new account is logged in
 * at once.
 */
public class RegisterActivity extends BaseActivity<RegisterView, RegisterPresenter> implements RegisterView {

    /**
     * Registration type argument of RegisterPresenter.register. This screen has the one kind:
     * account with verification code.
     */
    private static final String REGISTER_TYPE = "1";

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Builds an explicit intent with no extras; the caller's context supplies the package.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle("注册");
    }

    @OnClick({R.id.tv_sendCode, R.id.bt_confirm})
    public void onViewClicked(View view) {
        // The account is read once for both buttons, and trimming makes an entry of only spaces
        // count as empty.
        String account = etAccount.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_sendCode:
                if (TextUtils.isEmpty(account)) {
                    ToastMgr.show(getResString(R.string.please_phone_email));
                    return;
                }
                // The countdown starts in the getSmsCode callback.
                presenter.getSmsCode(account);
                break;
            case R.id.bt_confirm:
                String code = etCode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastMgr.show(getResString(R.string.please_phone_email));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastMgr.show(getResString(R.string.please_phone_code));
                    return;
                }
                // Length is taken after trimming, so surrounding spaces do not count: "abc12" (5)
                // is rejected and "abc123" (6) passes.
                if (password.length() < 6) {
                    ToastMgr.show("请输入6位以上密码");
                    return;
                }
                presenter.register(account, password, code, REGISTER_TYPE);
                break;
        }
    }

    @Override
    public void getSmsCode() {
        // The presenter is handed the send-code view itself so it can run its countdown on it.
        presenter.startCountDown(tvSendCode);
    }

    @Override
    public void registerSuccess(UserInfo userInfo) {
        ToastMgr.show("注册成功");
        // Saving comes before the event, so anything that handles RefreshRBookRack at once already
        // finds the new user data stored.
        UserHelper.saveUserData(userInfo);
        RxBus.getDefault().send(new RefreshRBookRack());
        // The new account is logged in, so the login screen below closes too.
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        finish();
    }
}
