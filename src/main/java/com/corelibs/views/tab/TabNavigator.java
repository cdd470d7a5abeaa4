/*
 * Builds every tab in one pass. The host is set up with the fragment manager and container first,
 * then one tab is added per fragment class, using the same index into the tags, arguments and tab
 * views. The tab widget's dividers are turned off last.
 */
package com.corelibs.views.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

/**
 * Fills an InterceptedFragmentTabHost from a TabNavigatorContent: tab i shows getTabView(i) and
 * hosts fragment class i, tagged getTabTags()[i], with arguments getArgs(i).
 */
public class TabNavigator {

    public TabNavigator() {
    }

    public void setup(Context context, InterceptedFragmentTabHost tabHost, TabNavigatorContent content,
                      FragmentManager fm, int containerId) {
        // setup() has to come before addTab(), since the host stores here the manager and
        // container id that its tab switches use.
        tabHost.setup(context, fm, containerId);
        String[] tags = content.getTabTags();
        Class[] classes = content.getFragmentClasses();
        // The loop runs over the classes, so getTabTags() needs at least as many entries: with
        // three classes and two tags, index 2 throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < classes.length; i++) {
            tabHost.addTab(tabHost.newTabSpec(tags[i]).setIndicator(content.getTabView(i)), classes[i], content.getArgs(i));
        }
        tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
    }

    public interface TabNavigatorContent {

        Class[] getFragmentClasses();

        String[] getTabTags();

        Bundle getArgs(int index);

        View getTabView(int index);
    }
}
