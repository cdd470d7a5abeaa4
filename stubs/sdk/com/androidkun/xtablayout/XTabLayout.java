// Stand-in for the XTabLayout library's XTabLayout (not served by any registry here): the app uses
// only TabLayout behaviour (newTab, addTab, getTabAt(i).setText, setupWithViewPager with an
// androidx ViewPager), so it hands everything on to material's TabLayout.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout usable from XML under this class name.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
