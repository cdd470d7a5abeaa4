/*
 * Settings screen that shows the cache size, clears the cache, and opens profile, account binding,
 * reading settings or login. Which of these it opens depends on whether UserHelper holds user
 * data. init fills the cache label once, and the clear action refreshes it. The bottom button
 * clears the stored user data and opens login. The screen uses no presenter, so createPresenter
 * returns null.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.util.CacheUtil;
import com.sytelix.novel.widget.NavTitleBar;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.rl_version_update)
    RelativeLayout rlVersionUpdate;
    @BindView(R.id.rl_base_info)
    RelativeLayout rlBaseInfo;
    @BindView(R.id.rl_version_account_binding)
    RelativeLayout rlVersionAccountBinding;
    @BindView(R.id.rl_read_setting)
    RelativeLayout rlReadSetting;
    @BindView(R.id.sw_volume)
    Switch swVolume;
    @BindView(R.id.rl_push_notice)
    RelativeLayout rlPushNotice;

    public static Intent getLaunchIntent(Context from) {
        Intent intent = new Intent();
        intent.setClass(from, SettingActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle(getResString(R.string.setting));
        // If measuring the cache fails, the error is only logged and the label keeps its layout
        // text.
        try {
            tvCacheSize.setText("当前缓存:" + CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * One handler serves all five views and switches on the clicked view's id.
     */
    @OnClick({R.id.rl_version_update, R.id.rl_base_info, R.id.rl_version_account_binding, R.id.rl_read_setting, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_version_update:
                // This row clears all cache, then recomputes the label so it shows what is left
                // afterward.
                CacheUtil.clearAllCache(this);
                ToastMgr.show("清理完成！");
                try {
                    tvCacheSize.setText("当前缓存:" + CacheUtil.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_base_info:
                // The profile needs a logged-in user; without user data the user is sent to login
                // instead.
                if (UserHelper.getUserData() != null) {
                    startActivity(UserInfoActivity.getLaunchIntent(this));
                } else {
                    startActivity(LoginActivity.getLaunchIntent(this));
                }

                break;
            case R.id.rl_version_account_binding:
                // Account binding has the same login requirement as the profile row.
                if (UserHelper.getUserData() != null) {
                    startActivity(AccountBindingActivity.getLaunchIntent(this));
                } else {
                    startActivity(LoginActivity.getLaunchIntent(this));
                }

                break;
            case R.id.rl_read_setting:
                startActivity(MoreSettingActivity.getLaunchIntent(this));
                break;
            case R.id.bt_confirm:
                // User data is removed before login opens; this screen is not finished, so it
                // stays on the back stack.
                UserHelper.removeUserData();
                startActivity(LoginActivity.getLaunchIntent(this));
                break;
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
