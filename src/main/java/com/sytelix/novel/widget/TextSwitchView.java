/*
 * Cycles a list of notices through a one-line TextSwitcher, sliding each new line up from below
 * while the old one leaves upwards. A single Runnable advances the index, swaps the text with the
 * animations and re-posts itself after stillTime. schedule is the one place that arms it: it first
 * cancels any pending run, then posts only when there are at least two notices and the view is
 * attached. Attaching re-arms the cycle and detaching cancels it, so nothing is posted while the
 * view is off screen.
 */
package com.sytelix.novel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.sytelix.novel.bean.response.NoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line vertical ticker for the rack's notices: shows each notice's content in turn, sliding
 * up, for a set time each. It runs only while attached.
 */
public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private List<NoticeBean> resources = new ArrayList<>();
    private long stillTime = 3000;
    private int index;

    /**
     * Wraps around at the end: with three notices, index 2 becomes (2 + 1) % 3 = 0. Every change
     * to resources goes through setResources, which calls schedule and cancels this run first. So
     * the runnable is only ever pending with two or more notices, and the modulo never sees zero.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % resources.size();
            setText(resources.get(index).getContent());
            postDelayed(this, stillTime);
        }
    };

    public TextSwitchView(Context context) {
        this(context, null);
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Replaces the notices and starts again from the first one.
     */
    public void setResources(List<NoticeBean> list) {
        // Copies the list, so later changes to the caller's list don't reach the running cycle.
        resources = list == null ? new ArrayList<NoticeBean>() : new ArrayList<>(list);
        index = 0;
        // setCurrentText shows the first notice at once, without the slide animation.
        setCurrentText(resources.isEmpty() ? "" : resources.get(0).getContent());
        schedule();
    }

    /**
     * How long each notice stays, in milliseconds.
     */
    public void setTextStillTime(long millis) {
        stillTime = millis;
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        // Doesn't post while detached; onAttachedToWindow calls schedule again.
        if (resources.size() > 1 && isAttachedToWindow()) {
            postDelayed(next, stillTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels before the parent detaches, so no run is left pending on a detached view.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF474747);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height: in runs from one height below to in
        // place, out from in place to one height above.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }
}
