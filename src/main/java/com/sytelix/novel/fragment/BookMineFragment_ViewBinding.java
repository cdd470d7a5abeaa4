/*
 * Binds a BookMineFragment to the views inside a given root view and later releases them. The
 * constructor looks up ten views by resource id and stores them in the fragment's fields. It then
 * attaches click listeners to seven more views, each of which forwards to the fragment's single
 * onViewClicked method. unbind() reverses all of this and can run only once per instance.
 */
package com.sytelix.novel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

import org.raphets.roundimageview.RoundImageView;

public class BookMineFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind(); unbind() uses null here to detect a second
     * call.
     */
    private BookMineFragment target;

    /**
     * These seven fields hold the click-bound views so that unbind() can detach their listeners.
     * The fragment has no field that points to them.
     */
    private View view7f09018e;
    private View view7f090183;
    private View view7f090174;
    private View view7f09017e;
    private View view7f090194;
    private View view7f090177;
    private View view7f090185;

    /**
     * Any lookup below throws as soon as an id is missing from source. The fragment is then left
     * with only the fields that were assigned before the failure.
     */
    public BookMineFragment_ViewBinding(final BookMineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the view is absent or is not of the given class. The
        // quoted text names the field in that error message.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", ImageView.class);
        target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
        target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        target.tvGoldBalance = Utils.findRequiredViewAsType(source, R.id.tv_gold_balance, "field 'tvGoldBalance'", TextView.class);
        target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
        target.rlUserGold = Utils.findRequiredViewAsType(source, R.id.rl_user_gold, "field 'rlUserGold'", RelativeLayout.class);
        target.tvUserNiceName = Utils.findRequiredViewAsType(source, R.id.tv_user_nice_name, "field 'tvUserNiceName'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", RoundImageView.class);
        // findRequiredView returns a plain View because only its click events are used. The quoted
        // text names the handler for the error message.
        view = Utils.findRequiredView(source, R.id.rl_read_record, "method 'onViewClicked'");
        view7f09018e = view;
        // The debouncing listener drops a second click that arrives before the main thread's next
        // pass. Rapid taps therefore call the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every one of the seven listeners calls this same method. The fragment tells the
                // rows apart by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_local_download, "method 'onViewClicked'");
        view7f090183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_me, "method 'onViewClicked'");
        view7f090174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
        view7f09017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
        view7f090194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ceshi, "method 'onViewClicked'");
        view7f090177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_login, "method 'onViewClicked'");
        view7f090185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once, after the constructor completed normally.
     */
    @Override
    public void unbind() {
        BookMineFragment target = this.target;
        // A second call reaches this throw because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled. Even if a later step throws, a repeated
        // call still fails here rather than running halfway again.
        this.target = null;

        // Clearing the fragment's view fields lets the old view tree be collected while the
        // fragment object lives on.
        target.tvNickname = null;
        target.ivNext = null;
        target.tvLevel = null;
        target.tvReadTime = null;
        target.rlUser = null;
        target.tvGoldBalance = null;
        target.tvExperience = null;
        target.rlUserGold = null;
        target.tvUserNiceName = null;
        target.ivBg = null;

        // Detaching the listener removes the view's reference back to the fragment. The local
        // field is then cleared as well.
        view7f09018e.setOnClickListener(null);
        view7f09018e = null;
        view7f090183.setOnClickListener(null);
        view7f090183 = null;
        view7f090174.setOnClickListener(null);
        view7f090174 = null;
        view7f09017e.setOnClickListener(null);
        view7f09017e = null;
        view7f090194.setOnClickListener(null);
        view7f090194 = null;
        view7f090177.setOnClickListener(null);
        view7f090177 = null;
        view7f090185.setOnClickListener(null);
        view7f090185 = null;
    }
}
