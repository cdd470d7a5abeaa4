/*
 * Extends BaseView with one argument-less callback, getSmsCode, carrying no result data.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;

public interface BindAccountView extends BaseView {

    void getSmsCode();
}
