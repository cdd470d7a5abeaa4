/*
 * Checks the account, the password and the agreement tick in that order and hands them to the
 * presenter, which reports back through loginSuccess. There the user data is stored, the book rack
 * is told to refresh and the screen closes. The other links open code login, registration,
 * password reset or the privacy agreement page without closing this screen.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.event.RefreshRBookRack;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.LoginView;
import com.sytelix.novel.presenter.LoginPresenter;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * Login by account and password. It also leads to code login, registration and the forgotten
 * password screen. The agreement box must be ticked before logging in.
 */
public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle("登录");
        // The agreement starts out accepted, as on the code login screen.
        cbAgreement.setChecked(true);
    }

    /**
     * One handler serves five ids: the clicked view's id picks the branch, and an id outside the
     * switch does nothing.
     */
    @OnClick({R.id.bt_confirm, R.id.tv_code_login, R.id.tv_register, R.id.tv_forget_password, R.id.tv_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // Both values are trimmed, so input of only spaces fails the empty checks. Only
                // the first failed check shows its toast.
                String account = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastMgr.show(getResString(R.string.please_phone_email));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastMgr.show("请输入密码");
                    return;
                }
                if (!cbAgreement.isChecked()) {
                    ToastMgr.show(getResString(R.string.please_agreement));
                    return;
                }
                // The result is not handled here; success comes back through loginSuccess.
                presenter.login(account, password);
                break;
            case R.id.tv_code_login:
                // Code login closes this screen itself once it succeeds.
                startActivity(CodeLoginActivity.getLaunchIntent(this));
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.getLaunchIntent(this));
                break;
            case R.id.tv_forget_password:
                startActivity(ForgetPasswordActivity.getLaunchIntent(this));
                break;
            case R.id.tv_privacy_agreement:
                // The page address is the book-info base URL with the register path appended.
                startActivity(WebViewActivity.getLaunchIntent(this, getResString(R.string.privacy_agreement),
                        Urls.BASE_BOOK_INFO_URL + "/api/about/register"));
                break;
        }
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        // The user is saved before the event is sent, so subscribers that react to it can read the
        // new user. Finishing last returns to the screen that opened login.
        ToastMgr.show(getResString(R.string.login_success));
        UserHelper.saveUserData(userInfo);
        // Subscribers reload for the newly saved user.
        RxBus.getDefault().send(new RefreshRBookRack());
        finish();
    }
}
