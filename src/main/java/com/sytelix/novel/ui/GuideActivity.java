package com.sytelix.novel.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.sytelix.novel.MainActivity;
import com.sytelix.novel.R;

/**
 * First-run guide, opened by StartActivity (which records that it was shown). The button goes on
 * to MainActivity.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
