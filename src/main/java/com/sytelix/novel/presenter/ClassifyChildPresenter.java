package com.sytelix.novel.presenter;

import com.corelibs.pagination.presenter.ListPagePresenter;
import com.sytelix.novel.interfaces.ClassifyChildView;

public class ClassifyChildPresenter extends ListPagePresenter<ClassifyChildView> {
    @Override
    public void onStart() {

    }

    public void getClassifyChildList(int page, int pageSize, boolean isRefresh) {

    }
}
