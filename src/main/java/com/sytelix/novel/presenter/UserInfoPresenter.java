/*
 * Sends a profile update for the signed-in user with only the fields the caller filled in. It then
 * shows a success toast and closes the view.
 */
package com.sytelix.novel.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.api.UserApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.UserInfoView;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {


    public void changeUserInfo(String nickname, String avatar, String sex, String age, String desc) {

        // Each empty or null argument is left out of the map, so the server receives only the
        // fields being changed.
        ArrayMap<String, Object> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(nickname))
            map.put("nickname", nickname);
        if (!TextUtils.isEmpty(avatar))
            map.put("avatar", avatar);
        // Any non-empty sex equal to the localized woman1 string maps to gender 0, and any other
        // non-empty value maps to 1.
        if (!TextUtils.isEmpty(sex))
            if (sex.equals(view.getViewContext().getResources().getString(R.string.woman1)))
                map.put("gender", 0);
            else
                map.put("gender", 1);
        if (!TextUtils.isEmpty(age))
            map.put("age", age);
        if (!TextUtils.isEmpty(desc))
            map.put("intro", desc);
        // The map is sent together with the bearer token from UserHelper.
        getApi(UserApi.class).changeUserInfo(Urls.BASE_BOOK_INFO_URL + "/api/auth/user/info", UserHelper.getBearerToken(), map)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<UserInfo>>(view) {

                    @Override
                    public void success(BaseData<UserInfo> data) {
                        // On success the view is finished, and the returned UserInfo is not used.
                        ToastMgr.show(view.getViewContext().getResources().getString(R.string.modifiy_success));
                        view.finishView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
