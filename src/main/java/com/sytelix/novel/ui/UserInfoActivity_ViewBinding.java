/*
 * Fills UserInfoActivity's twelve view fields from the layout and gives the four editor rows
 * (nickname, gender and age, description, avatar) debouncing listeners that pass the clicked view
 * on. Each row is found once as a View, cast for its field and kept in a private field here,
 * because unbind must clear the activity's references and then remove each listener. A missing id
 * or a wrong view type makes the constructor throw, with the field's description in the message.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

import org.raphets.roundimageview.RoundImageView;

/**
 * Binds UserInfoActivity's fields. The four editor rows share onViewClicked, which switches on
 * the clicked view's id.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    private View rlNickNameView;
    private View rlGenderAgeView;
    private View rlUserDescView;
    private View rlHeadView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        // The description names both the field and the method, so an error for a missing row
        // points at both of its uses.
        view = Utils.findRequiredView(source, R.id.rl_nick_name, "field 'rlNickName' and method 'onViewClicked'");
        target.rlNickName = Utils.castView(view, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
        rlNickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the row the listener was set on, so onViewClicked sees the row's id and
                // not the id of a text or arrow inside it.
                target.onViewClicked(p0);
            }
        });
        // The arrows ivNext1 to ivNext3 are bound only as fields and get no listener.
        target.ivNext2 = Utils.findRequiredViewAsType(source, R.id.iv_next2, "field 'ivNext2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_gender_age, "field 'rlGenderAge' and method 'onViewClicked'");
        target.rlGenderAge = Utils.castView(view, R.id.rl_gender_age, "field 'rlGenderAge'", RelativeLayout.class);
        rlGenderAgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGenderAge = Utils.findRequiredViewAsType(source, R.id.tv_gender_age, "field 'tvGenderAge'", TextView.class);
        target.ivNext3 = Utils.findRequiredViewAsType(source, R.id.iv_next3, "field 'ivNext3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_user_desc, "field 'rlUserDesc' and method 'onViewClicked'");
        target.rlUserDesc = Utils.castView(view, R.id.rl_user_desc, "field 'rlUserDesc'", RelativeLayout.class);
        rlUserDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'tvUserDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onViewClicked'");
        target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        rlHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The avatar must be a RoundImageView; a plain ImageView with this id would fail the type
        // check and throw.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
        target.ivNext1 = Utils.findRequiredViewAsType(source, R.id.iv_next1, "field 'ivNext1'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Unbinding again throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleBar = null;
        target.tvNickName = null;
        target.rlNickName = null;
        target.ivNext2 = null;
        target.rlGenderAge = null;
        target.tvGenderAge = null;
        target.ivNext3 = null;
        target.rlUserDesc = null;
        target.tvUserDesc = null;
        target.rlHead = null;
        target.ivHead = null;
        target.ivNext1 = null;

        // The listeners are removed last. They are held in this class and not in the activity, so
        // clearing the activity's fields above does not reach them.
        rlNickNameView.setOnClickListener(null);
        rlNickNameView = null;
        rlGenderAgeView.setOnClickListener(null);
        rlGenderAgeView = null;
        rlUserDescView.setOnClickListener(null);
        rlUserDescView = null;
        rlHeadView.setOnClickListener(null);
        rlHeadView = null;
    }
}
