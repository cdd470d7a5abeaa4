/*
 * One screen binds either a phone number or an email address, chosen by an int extra: 0 means
 * phone and any other value means email, which sets the title, hint and button text. The send-code
 * tap checks that the account field is not blank and asks the presenter for a code. The presenter
 * then calls getSmsCode back, and that call hands the send-code view to the presenter's countdown.
 * The confirm tap checks the code field and passes the account and code to the presenter's bind
 * call.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.interfaces.BindAccountView;
import com.sytelix.novel.presenter.BindAccountPresenter;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * 绑定手机号，邮箱
 */
public class AccountBindingDetaiActivity extends BaseActivity<BindAccountView, BindAccountPresenter> implements BindAccountView {
    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    /**
     * This key is shared by getLaunchIntent, which writes it, and init, which reads it.
     */
    private static final String BIND_TYPE = "BIND_TYPE";
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.bt_confirm)
    AppCompatButton btConfirm;
    @BindView(R.id.tv_titles)
    TextView tvTitles;

    //0：手机号，其他：邮箱
    private int type;

    public static Intent getLaunchIntent(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, AccountBindingDetaiActivity.class);
        intent.putExtra(BIND_TYPE, type);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // If the extra is missing, the default of 0 selects the phone layout.
        type = getIntent().getIntExtra(BIND_TYPE, 0);
        if (type == 0) {
            tvTitles.setText(getResString(R.string.phone));
            etAccount.setHint(getResString(R.string.please_phone));
            btConfirm.setText(getResString(R.string.confirm_bind_phone));
        } else {
            tvTitles.setText(getResString(R.string.email));
            etAccount.setHint(getResString(R.string.please_email));
            btConfirm.setText(getResString(R.string.confirm_bind_email));
        }
    }

    @Override
    protected BindAccountPresenter createPresenter() {
        return new BindAccountPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_binding_detai;
    }

    @OnClick({R.id.tv_sendCode, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendCode:
                // Trimming first means input of only spaces, such as "   ", counts as empty and is
                // rejected.
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    ToastMgr.show(getResString(R.string.please_phone_email));
                    return;
                }
                // The countdown does not start here; it starts only when the presenter confirms
                // through getSmsCode.
                presenter.getSmsCode(etAccount.getText().toString().trim());
                break;
            case R.id.bt_confirm:
                // Like the send-code path, a blank code stops here. Both values are passed trimmed.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastMgr.show(getResString(R.string.please_phone_code));
                    return;
                }
                presenter.bind(etAccount.getText().toString().trim(), etCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void getSmsCode() {
        // The send-code view is handed to the presenter, which drives the countdown on it.
        presenter.startCountDown(tvSendCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity once the base class's
        // onCreate has returned.
        ButterKnife.bind(this);
    }
}
