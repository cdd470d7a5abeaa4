package com.corelibs.views.tab;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fragment tab host used with TabNavigator. A tab switch hides the last tab's fragment instead of
 * detaching it, so each tab's fragment keeps its view (and what it subscribed to) while another
 * tab shows.
 */
public class InterceptedFragmentTabHost extends FragmentTabHost {

    private final Map<String, Class<?>> classes = new LinkedHashMap<>();
    private final Map<String, Bundle> args = new LinkedHashMap<>();
    private FragmentManager fragmentManager;
    private int containerId;

    public InterceptedFragmentTabHost(Context context) {
        super(context);
    }

    public InterceptedFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        classes.put(tabSpec.getTag(), clss);
        this.args.put(tabSpec.getTag(), args);
        super.addTab(tabSpec, clss, args);
    }

    /** Before the host is attached, FragmentTabHost adds the current tab's fragment itself. */
    @Override
    public void onTabChanged(String tabId) {
        if (!isAttachedToWindow()) {
            super.onTabChanged(tabId);
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (String tag : classes.keySet()) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null && !tag.equals(tabId)) {
                ft.hide(fragment);
            }
        }
        Fragment current = fragmentManager.findFragmentByTag(tabId);
        if (current == null) {
            current = fragmentManager.getFragmentFactory().instantiate(getContext().getClassLoader(), classes.get(tabId).getName());
            current.setArguments(args.get(tabId));
            ft.add(containerId, current, tabId);
        } else {
            ft.show(current);
        }
        ft.commit();
    }
}
