/*
 * Shows the stored user's profile and collects edits from four child screens before saving them
 * together. init fills the rows from UserHelper's stored user data. Each row opens its editor with
 * startActivityForResult under its own request code, and onActivityResult keeps the returned
 * values in fields and updates the row. The save button in the title bar sends the five fields to
 * the presenter's changeUserInfo in one call. A field whose editor never returned data is still
 * null when it is sent.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.UserInfoView;
import com.sytelix.novel.presenter.UserInfoPresenter;
import com.sytelix.novel.util.GlideUtil;
import com.sytelix.novel.widget.NavTitleBar;

import org.raphets.roundimageview.RoundImageView;

public class UserInfoActivity extends BaseActivity<UserInfoView, UserInfoPresenter> implements UserInfoView {

    /**
     * Request codes that onActivityResult uses to tell which editor returned; each must differ
     * from the others.
     */
    private static final int HEAD_CODE = 17;
    private static final int NICK_NAME_CODE = 18;
    private static final int GENDER_AGE_CODE = 19;
    private static final int USER_DESC_CODE = 20;

    /**
     * These are only set from editor results, never from the stored user data, so each holds null
     * until its editor returns.
     */
    private String name, headUrl, gender, age, userDesc;
    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.iv_next2)
    ImageView ivNext2;
    @BindView(R.id.rl_gender_age)
    RelativeLayout rlGenderAge;
    @BindView(R.id.tv_gender_age)
    TextView tvGenderAge;
    @BindView(R.id.iv_next3)
    ImageView ivNext3;
    @BindView(R.id.rl_user_desc)
    RelativeLayout rlUserDesc;
    @BindView(R.id.tv_user_desc)
    TextView tvUserDesc;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.iv_next1)
    ImageView ivNext1;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle(getResString(R.string.person_info));
        // The title bar's title text view is reused as the save action: it is made visible,
        // relabelled and given the save click handler.
        TextView tvSave = navTitleBar.getTitleTextView();
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getResString(R.string.save));
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存修改
                presenter.changeUserInfo(name, headUrl, gender, age, userDesc);
            }
        });

        UserInfo data = UserHelper.getUserData();
        tvNickName.setText(data.getNickname());

        if (!TextUtils.isEmpty(data.getIntro()))
            tvUserDesc.setText(data.getIntro());


        StringBuffer strGen = new StringBuffer();
        GlideUtil.loadImage(this, data.getAvatar(), ivHead);

        // Gender 0 shows the woman1 string and any other value the man1 string, and the age part
        // follows. For example, gender 1 and age "95" give man1 + "/95" + behind.
        if (data.getGender() == 0) {
            strGen.append(getResString(R.string.woman1));
        } else {
            strGen.append(getResString(R.string.man1));
        }

        if (TextUtils.isEmpty(data.getAge())) {
            // With no stored age, the row shows "/90" in its place.
            strGen.append("/90" + getResString(R.string.behind));
        } else {
            strGen.append("/" + data.getAge() + getResString(R.string.behind));
        }

        tvGenderAge.setText(strGen.toString());

    }

    @OnClick({R.id.rl_nick_name, R.id.rl_gender_age, R.id.rl_user_desc, R.id.rl_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head://修改头像
                startActivityForResult(UserHeadActivity.getLaunchIntent(this), HEAD_CODE);

                break;
            case R.id.rl_nick_name://昵称
                startActivityForResult(NickNameSaveActivity.getLaunchIntent(this), NICK_NAME_CODE);

                break;
            case R.id.rl_gender_age://性别年龄
                startActivityForResult(GenderAgeActivity.getLaunchIntent(this), GENDER_AGE_CODE);

                break;
            case R.id.rl_user_desc://个人简介
                startActivityForResult(UserDescActivity.getLaunchIntent(this), USER_DESC_CODE);

                break;
        }
    }

    /**
     * Only the request code and a non-null intent are checked, so result codes such as 10 from the
     * avatar screen and 13 from the intro screen are ignored. Backing out of an editor gives no
     * intent, so the row and field stay unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HEAD_CODE) {//修改头像
            if (data != null) {
                headUrl = data.getStringExtra("head_url");
                // The avatar path is relative: it is joined to the static host of the Host saved
                // in preferences, so that Host must be stored beforehand.
                GlideUtil.loadImage(this, PreferencesHelper.getData(Host.class).getStaticx().getHost() + headUrl, ivHead);
            }
        } else if (requestCode == NICK_NAME_CODE) {
            if (data != null) {
                name = data.getStringExtra("nick_name");
                tvNickName.setText(name);
            }
        } else if (requestCode == GENDER_AGE_CODE) {
            if (data != null) {
                gender = data.getStringExtra("gender");
                age = data.getStringExtra("age");
                // Shown as returned, without the behind suffix that init adds after the age.
                tvGenderAge.setText(gender + "/" + age);
            }
        } else if (requestCode == USER_DESC_CODE) {
            if (data != null) {
                userDesc = data.getStringExtra("userDesc");
                tvUserDesc.setText(userDesc);
            }
        }
    }
}
