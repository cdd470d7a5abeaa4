/*
 * Shows the confirmation screen after feedback is sent. It has no presenter and binds its views
 * with ButterKnife once created. It offers two taps: one simply closes the screen, and the other
 * opens the feedback history page in a web view and then closes this screen.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.sytelix.novel.R;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.widget.NavTitleBar;

public class FeedbackSuccessActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    NavTitleBar titlebar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_look)
    TextView tvLook;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_success;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created because the screen loads no data.
        return null;
    }

    public static Intent getLaunchIntent(Context context) {

        Intent intent = new Intent();
        intent.setClass(context, FeedbackSuccessActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate so the layout is in the window before the required
        // views are looked up.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The title is a fixed literal rather than a string resource.
        titlebar.setTitle("意见反馈");
    }


    @OnClick({R.id.tv_back, R.id.tv_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_look:
                // The history URL is the base book-info address with the feedback-list path
                // appended, and the page title comes from a string resource.
                startActivity(WebViewActivity.getLaunchIntent(this, getResString(R.string.history_feedback),  Urls.BASE_BOOK_INFO_URL+"/h5/feed-back/list"));
                // Finishing right after the launch means back from the web view skips this screen.
                finish();
                break;
        }
    }
}
