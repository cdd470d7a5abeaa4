package com.corelibs.base;

import android.content.Context;

/**
 * What a presenter may ask of its screen. BaseActivity and BaseFragment implement all of it.
 */
public interface BaseView {

    /** The activity behind the screen (a fragment returns its activity). */
    Context getViewContext();

    /** Shows the general loading indicator. */
    void showLoading();

    /** Hides every loading indicator the screen shows; ResponseSubscriber calls it when a request ends. */
    void hideLoading();

    /** Shows a modal loading state while a submit-type request runs. */
    void showClickButtonLoading();

    /** Closes the screen. */
    void finishView();
}
