/*
 * Handles login with a phone number or email and a one-time code; input checks happen here and the
 * requests are left to CodeLoginPresenter. One handler keyed on view id takes every click. Sending
 * a code needs a non-empty account. Confirming needs an account, a code and the agreement box
 * selected, checked in that order, with a toast for the first check that fails. The presenter
 * answers through the CodeLoginView callbacks: getSmsCode starts the resend countdown, and
 * loginSuccess stores the user, asks the book rack to refresh and closes both login screens.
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
import com.corelibs.common.AppManager;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.event.RefreshRBookRack;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.CodeLoginView;
import com.sytelix.novel.presenter.CodeLoginPresenter;

public class CodeLoginActivity extends BaseActivity<CodeLoginView, CodeLoginPresenter> implements CodeLoginView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.iv_checkbox)
    ImageView ivCheckbox;
    @BindView(R.id.bt_confirm)
    AppCompatButton btConfirm;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CodeLoginActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The agreement box starts selected, so confirming passes that check unless the user
        // clears it.
        ivCheckbox.setSelected(true);
    }

    @Override
    protected CodeLoginPresenter createPresenter() {
        return new CodeLoginPresenter();
    }


    @OnClick({R.id.iv_back, R.id.tv_sendCode, R.id.bt_confirm, R.id.iv_checkbox, R.id.tv_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sendCode:
                // Input is trimmed before the empty check, so an account of only spaces counts as
                // empty and no request is sent.
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    ToastMgr.show(getResString(R.string.please_phone_email));
                    return;
                }
                presenter.getSmsCode(etAccount.getText().toString().trim());
                break;
            case R.id.bt_confirm:
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    ToastMgr.show(getResString(R.string.please_phone_email));
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastMgr.show(getResString(R.string.please_phone_code));
                    return;
                }
                if (!ivCheckbox.isSelected()) {
                    ToastMgr.show(getResString(R.string.please_agreement));
                    return;
                }
                presenter.login(etAccount.getText().toString().trim(), etCode.getText().toString().trim());
                break;
            case R.id.iv_checkbox:
                // The box's selected state is its only value, and the confirm branch reads it
                // back.
                ivCheckbox.setSelected(!ivCheckbox.isSelected());
                break;
            case R.id.tv_privacy_agreement:
                startActivity(WebViewActivity.getLaunchIntent(this, getResString(R.string.privacy_agreement),
                        Urls.BASE_BOOK_INFO_URL + "/api/about/register"));
                break;
        }
    }

    @Override
    public void getSmsCode() {
        // Presenter callback for a sent code; it passes tvSendCode back to the presenter to run
        // the countdown on.
        presenter.startCountDown(tvSendCode);
    }

    @Override
    public void loginSuccess(UserInfo data) {
        ToastMgr.show(getResString(R.string.login_success));
        // The user is saved before the RefreshRBookRack event is sent, so a handler that reads the
        // stored user finds the new one.
        UserHelper.saveUserData(data);
        RxBus.getDefault().send(new RefreshRBookRack());
        // Also closes the LoginActivity held by AppManager, so the user leaves both login screens
        // at once.
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        finish();
    }
}
