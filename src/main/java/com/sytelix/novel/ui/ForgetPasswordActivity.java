/*
 * Runs a password reset in three steps driven by presenter callbacks. The send-code button asks
 * the presenter for a verification code for the typed account, and the getSmsCode callback then
 * starts a countdown on that button. Confirm checks that the account, both password fields and the
 * code are filled in, then signs in with the account and code. On loginSuccess the user data is
 * saved and only then is the password change requested. changePasswordSuccess closes the screen,
 * so the change can never run before a successful login.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.ForgetPasswordView;
import com.sytelix.novel.presenter.ForgetPasswordPresenter;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordView, ForgetPasswordPresenter> implements ForgetPasswordView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_two)
    EditText etPasswordTwo;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.bt_confirm)
    AppCompatButton btConfirm;


    /**
     * Explicit intent with no extras; the screen needs nothing passed in.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ForgetPasswordActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }


    /**
     * One handler for all three clickable views, wired by the binding class; each branch tells
     * them apart by view id.
     */
    @OnClick({R.id.tv_sendCode, R.id.bt_confirm, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sendCode:
                // Inputs are trimmed before the emptiness check, so an account made only of spaces
                // counts as empty and no code is requested.
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    ToastMgr.show(getResString(R.string.please_phone_email));
                    return;
                }
                presenter.getSmsCode(etAccount.getText().toString().trim());
                break;
            case R.id.bt_confirm:
                // Each empty field shows its own toast and returns at once, so only the first
                // missing field is reported and the presenter is never called.
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    ToastMgr.show(getResString(R.string.please_phone_email));
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ToastMgr.show(getResString(R.string.please_password_six_2));
                    return;
                }
                if (TextUtils.isEmpty(etPasswordTwo.getText().toString().trim())) {
                    ToastMgr.show(getResString(R.string.please_password_conifrm));
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastMgr.show(getResString(R.string.please_phone_code));
                    return;
                }

                // Only the account and code are sent here; the two password fields are read later,
                // in loginSuccess.
                presenter.login(etAccount.getText().toString().trim(), etCode.getText().toString().trim());
                break;
        }
    }

    /**
     * Called back once the code request has gone through; the countdown runs on tvSendCode itself.
     */
    @Override
    public void getSmsCode() {
        presenter.startCountDown(tvSendCode);
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        // User data is stored before changePassword is called, and the passwords are read from the
        // fields at this moment, so edits made while login was pending are what get sent.
        UserHelper.saveUserData(userInfo);
        presenter.changePassword(etPassword.getText().toString().trim(), etPasswordTwo.getText().toString().trim());
    }

    @Override
    public void changePasswordSuccess(UserInfo userInfo) {
        finish();
    }

}
