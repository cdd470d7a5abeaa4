/*
 * Start screen contract that declares nothing beyond what BaseView already provides.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;

public interface StartView extends BaseView {
}
