/*
 * Drives the feedback screen in two steps: load the common questions for a given type, then submit
 * the user's feedback report. Both requests go through BookRackApi against the book-info base URL.
 * Each is bound to the view's lifecycle with bindToLifeCycle and unwrapped by ResponseTransformer.
 * Results reach FeedBackView through a ResponseSubscriber created with that view. After a
 * successful submit the presenter itself shows a toast, opens the success screen and closes the
 * current one.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.DeviceUtils;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.request.SubmitFeedBackBean;
import com.sytelix.novel.bean.response.FeedBcakList;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.FeedBackView;
import com.sytelix.novel.ui.FeedbackSuccessActivity;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    @Override
    public void onStart() {

    }

    /**
     * 获取常见问题列表
     */
    public void getFeedBackList(String type) {
        // The loading indicator is shown before the request goes out; errors are left to the base
        // subscriber's onError.
        view.showLoading();
        getApi(BookRackApi.class)
                .getFeedBackList(Urls.BASE_BOOK_INFO_URL + "/api/questions", type)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<FeedBcakList>(view) {
                    @Override
                    public void success(FeedBcakList data) {
                        // Only the inner list from getData() is passed to the view, not the
                        // response wrapper.
                        view.getFeedBackListSuccess(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 提交反馈
     */
    public void submit(String question, String desc, String contact, String type, String source_site, String source_chapter_name, String source_chapter_url) {

        // Fields that do not come from the parameters are fixed here: kind is "bug", device is
        // "android", and the novel id and source are empty strings.
        SubmitFeedBackBean submitFeedBackBean = new SubmitFeedBackBean();
        submitFeedBackBean.setType(type);
        submitFeedBackBean.setQuestion(question);
        submitFeedBackBean.setDp_novel_id("");
        submitFeedBackBean.setDesc(desc);
        submitFeedBackBean.setContact(contact);
        // Version and device id are read from the view's context, so a view must be attached when
        // submit is called.
        submitFeedBackBean.setVersion(DeviceUtils.getAppVersionName(view.getViewContext()));
        submitFeedBackBean.setKind("bug");
        submitFeedBackBean.setDevice("android");
        submitFeedBackBean.setUuid(DeviceUtils.getIMEI(view.getViewContext()));
        submitFeedBackBean.setSource("");
        submitFeedBackBean.setSource_site(source_site);
        submitFeedBackBean.setSource_chapter_name(source_chapter_name);
        submitFeedBackBean.setSource_chapter_url(source_chapter_url);
        // The request carries the current user's bearer token from UserHelper along with the
        // filled bean.
        getApi(BookRackApi.class)
                .submitFeedBack(Urls.BASE_BOOK_INFO_URL + "/api/feedback", UserHelper.getBearerToken(), submitFeedBackBean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // The steps run in order: toast, start FeedbackSuccessActivity, then
                        // finish this view, so the user is left on the success screen.
                        ToastMgr.show(view.getViewContext().getResources().getString(R.string.submit_success));
                        view.getViewContext().startActivity(FeedbackSuccessActivity.getLaunchIntent(view.getViewContext()));
                        view.finishView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
