/*
 * Pages a category's novel list from the source host by rewriting the page number inside a
 * dash-separated path, and passes has_more from the response meta to the view. Unlike
 * ClassifyChildPresenter it never calls doPagination, so the caller supplies the page number.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.ListPagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.PageBaseData;
import com.sytelix.novel.bean.response.ClassifyChildBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.interfaces.ClassifyChildRightView;

import java.util.List;

public class ClassifyChildRightPresenter extends ListPagePresenter<ClassifyChildRightView> {
    @Override
    public void onStart() {

    }

    public void getClassifyChildList(String path, int page, boolean isRefresh) {
        // Replace the page segment of the category path with the requested page number
        String[] segments = path.split("-", -2);
        String[] pageAndExtension = segments[3].split("\\.");


        // Example: path "/list/a-b-c-1.htm" with page 3 splits into "/list/a", "b", "c" and
        // "1.htm", then "1.htm" splits into "1" and "htm", giving "/list/a-b-c-3.htm". Any pieces
        // after the fourth, and any text after a second dot, are dropped.
        String pagePath = segments[0] + "-" + segments[1] + "-" + segments[2] + "-" + page + "." + pageAndExtension[1];


        getApi(BookRackApi.class)
                .getClassifyChildList(Urls.BASE_BOOK_SOURCE_URL + pagePath)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new PaginationSubscriber<PageBaseData<List<ClassifyChildBean>>>(view, this, isRefresh) {
                    @Override
                    protected void onDataNotNull(PageBaseData<List<ClassifyChildBean>> data) {
                        view.getClassifyChildListSuccess(data.data, isRefresh, data.getMeta().isHas_more());
                    }

                    @Override
                    protected Object getCondition(PageBaseData<List<ClassifyChildBean>> data, boolean isRefresh) {
                        if (data == null) {
                            return null;
                        } else {
                            return data.data;
                        }
                    }

                    @Override
                    protected List getListResult(PageBaseData<List<ClassifyChildBean>> result, boolean isRefresh) {

                        // As in ClassifyChildPresenter, a load-more page returns null, and only an
                        // empty page on refresh calls getClassifyChildListZero.
                        if (!isRefresh) {
                            return null;
                        }


                        if (result.data.size() == 0) {
                            view.getClassifyChildListZero();
                        }

                        return result.data;
                    }
                });
    }
}
