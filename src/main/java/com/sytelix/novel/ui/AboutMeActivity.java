/*
 * Runs the About screen. It shows the installed version name and asks the presenter for the latest
 * release. When the presenter reports back through getVersionSuccess, the screen stores whether a
 * newer version exists and its APK address. onViewClicked reads that state when the update row is
 * tapped: it shows a toast if there is nothing newer, and otherwise starts a download. Until the
 * callback arrives, haveNewVersion keeps its default of false, so a tap in that window gets the
 * "already latest" toast. The disclaimer and privacy rows open web pages.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.DeviceUtils;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.Version;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.interfaces.AboutMeView;
import com.sytelix.novel.presenter.AboutMePresenter;
import com.sytelix.novel.util.FileDownloaderUtils;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * 关于我们（版本更新、免责声明、隐私政策）
 */
public class AboutMeActivity extends BaseActivity<AboutMeView, AboutMePresenter> implements AboutMeView {
    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    //是存在要更新的最新版本
    private boolean haveNewVersion;
    //最新版本APK地址
    private String apkUrl;

    /**
     * The intent only names this activity and carries no extras; init needs nothing from it.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutMeActivity.class);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle(getResString(R.string.about_me));
        tvVersion.setText("V" + DeviceUtils.getAppVersionName(this));
        // The answer arrives asynchronously in getVersionSuccess, which is the only place the
        // update row's state is set.
        presenter.getVersion();
    }

    @Override
    protected AboutMePresenter createPresenter() {
        return new AboutMePresenter();
    }

    @OnClick({R.id.rl_version_update, R.id.rl_disclaimer, R.id.rl_privacy_olicy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_version_update:
                //已经最新版本
                if (!haveNewVersion) {
                    ToastMgr.show(getResString(R.string.currently_new_update));
                    return;
                }

                // If a newer version was reported with an empty download address, the tap does
                // nothing: no toast and no download.
                if (!TextUtils.isEmpty(apkUrl))
                //更新APK
                {
                    FileDownloaderUtils.downLoadApk(apkUrl);
                }
                break;

            case R.id.rl_disclaimer:  //免责声明
                // The page address is the shared base URL plus a hash-route path, and the
                // localized string becomes the WebView screen's title.
                startActivity(WebViewActivity.getLaunchIntent(this, getResString(R.string.disclaimer),
                        Urls.BASE_BOOK_INFO_URL + "/h5/#/about/disclaimer"));
                break;
            case R.id.rl_privacy_olicy:
                startActivity(WebViewActivity.getLaunchIntent(this, getResString(R.string.privacy_olicy),
                        Urls.BASE_BOOK_INFO_URL + "/h5/#/about/policy"));
                break;

        }
    }

    @Override
    public void getVersionSuccess(Version version) {
        //最新版本 大于当前版本
        if (DeviceUtils.compareVersions(version.getVersion(), DeviceUtils.getAppVersionName(this))) {
            // Only this branch assigns apkUrl, so the address always belongs to a release the
            // comparison judged newer.
            haveNewVersion = true;
            apkUrl = version.getClient_download_url();
            // The label and the server's version string are joined directly; a label "New version
            // " and version "1.2.0" display as "New version 1.2.0".
            tvTips.setText(getResString(R.string.click_new_update) + version.getVersion());
        } else {
            // Clearing the flag means a later response that is not newer stops the update row,
            // even though apkUrl keeps any earlier value.
            haveNewVersion = false;
            tvTips.setText(getResString(R.string.currently_new_update));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_me;
    }
}
