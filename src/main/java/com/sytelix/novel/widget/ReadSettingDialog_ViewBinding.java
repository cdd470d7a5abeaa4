/*
 * Finds each view the dialog needs by id under a root view and stores it in the dialog's fields.
 * Clicks on the four page-mode labels, the font label and the "more" row are routed to
 * onViewClicked through debounced listeners. The clickable views are also kept here so that unbind
 * can remove their listeners. unbind then sets every field it filled back to null and refuses to
 * run a second time.
 */
package com.sytelix.novel.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

public class ReadSettingDialog_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which treats null as the already-unbound marker.
     */
    private ReadSettingDialog target;
    /**
     * Kept only so unbind can detach the click listener. The dialog's own field for this view is
     * cleared separately.
     */
    private View viewRbScroll;
    private View viewRbCover;
    private View viewRbSimulation;
    private View viewTvTextFont;
    private View viewRbTop;
    /**
     * The "more" row has no dialog field, so this is the only reference held to it.
     */
    private View viewMore;

    /**
     * Searches from the window's decor view, so every id must be inside the dialog's content.
     */
    public ReadSettingDialog_ViewBinding(ReadSettingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReadSettingDialog_ViewBinding(final ReadSettingDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type. The quoted text names the field in that message.
        target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
        target.mIvBrightnessMinus = Utils.findRequiredViewAsType(source, R.id.read_setting_iv_brightness_minus, "field 'mIvBrightnessMinus'", ImageView.class);
        target.mSbBrightness = Utils.findRequiredViewAsType(source, R.id.read_setting_sb_brightness, "field 'mSbBrightness'", SeekBar.class);
        target.mIvBrightnessPlus = Utils.findRequiredViewAsType(source, R.id.read_setting_iv_brightness_plus, "field 'mIvBrightnessPlus'", ImageView.class);
        target.mCbBrightnessAuto = Utils.findRequiredViewAsType(source, R.id.read_setting_cb_brightness_auto, "field 'mCbBrightnessAuto'", CheckBox.class);
        target.mTvFont = Utils.findRequiredViewAsType(source, R.id.read_setting_tv_font, "field 'mTvFont'", TextView.class);
        target.read_setting_font_sub = Utils.findRequiredViewAsType(source, R.id.read_setting_font_sub, "field 'read_setting_font_sub'", ImageView.class);
        target.read_setting_font_add = Utils.findRequiredViewAsType(source, R.id.read_setting_font_add, "field 'read_setting_font_add'", ImageView.class);
        target.mRvBg = Utils.findRequiredViewAsType(source, R.id.read_setting_rv_bg, "field 'mRvBg'", RecyclerView.class);
        target.readSettingLlMenu = Utils.findRequiredViewAsType(source, R.id.read_setting_ll_menu, "field 'readSettingLlMenu'", LinearLayout.class);
        View view;
        // Looked up untyped first so the same reference can be cast into the field and also given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.read_setting_rb_scroll, "field 'readSettingRbScroll' and method 'onViewClicked'");
        target.readSettingRbScroll = Utils.castView(view, R.id.read_setting_rb_scroll, "field 'readSettingRbScroll'", TextView.class);
        viewRbScroll = view;
        // DebouncingOnClickListener drops clicks on any debounced view until the main thread
        // handles its next message, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.read_setting_rb_cover, "field 'readSettingRbCover' and method 'onViewClicked'");
        target.readSettingRbCover = Utils.castView(view, R.id.read_setting_rb_cover, "field 'readSettingRbCover'", TextView.class);
        viewRbCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.read_setting_rb_simulation, "field 'readSettingRbSimulation' and method 'onViewClicked'");
        target.readSettingRbSimulation = Utils.castView(view, R.id.read_setting_rb_simulation, "field 'readSettingRbSimulation'", TextView.class);
        viewRbSimulation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ReadSettingDialog.initClick later sets its own listener on this view, replacing this
        // one.
        view = Utils.findRequiredView(source, R.id.tv_text_font, "field 'tvTextFont' and method 'onViewClicked'");
        target.tvTextFont = Utils.castView(view, R.id.tv_text_font, "field 'tvTextFont'", TextView.class);
        viewTvTextFont = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.read_setting_rb_top, "field 'readSettingRbTop' and method 'onViewClicked'");
        target.readSettingRbTop = Utils.castView(view, R.id.read_setting_rb_top, "field 'readSettingRbTop'", TextView.class);
        viewRbTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a click handler is bound here; the view is not stored in the dialog.
        view = Utils.findRequiredView(source, R.id.read_setting_more, "method 'onViewClicked'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReadSettingDialog target = this.target;
        // A second unbind throws rather than repeating the clearing.
        if (target == null) { throw new IllegalStateException("Bindings already cleared." ); }
        // Nulled before the fields are cleared, so the binding no longer holds the dialog.
        this.target = null;
        target.llScreen = null;
        target.mIvBrightnessMinus = null;
        target.mSbBrightness = null;
        target.mIvBrightnessPlus = null;
        target.mCbBrightnessAuto = null;
        target.mTvFont = null;
        target.read_setting_font_sub = null;
        target.read_setting_font_add = null;
        target.mRvBg = null;
        target.readSettingLlMenu = null;
        target.readSettingRbScroll = null;
        target.readSettingRbCover = null;
        target.readSettingRbSimulation = null;
        target.tvTextFont = null;
        target.tvTextSize = null;
        target.readSettingRbTop = null;
        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the dialog.
        viewRbScroll.setOnClickListener(null);
        viewRbScroll = null;
        viewRbCover.setOnClickListener(null);
        viewRbCover = null;
        viewRbSimulation.setOnClickListener(null);
        viewRbSimulation = null;
        viewTvTextFont.setOnClickListener(null);
        viewTvTextFont = null;
        viewRbTop.setOnClickListener(null);
        viewRbTop = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
