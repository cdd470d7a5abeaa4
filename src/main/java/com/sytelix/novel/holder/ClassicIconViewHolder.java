/*
 * Shows the content items of a book-city block as a four-column grid of named icons and sends each
 * tap to a screen chosen by the item's gotoX code. Two codes first fetch the category list from
 * the server and then open the child-category screen with type 3 or 2. The other two open the
 * classify and leaderboard screens directly. A code outside these four does nothing.
 */
package com.sytelix.novel.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.corelibs.api.ApiFactory;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.BookCityList;
import com.sytelix.novel.bean.response.ClassifyBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.ui.ClassifyActivity;
import com.sytelix.novel.ui.ClassifyChildsActivity;
import com.sytelix.novel.ui.LeaderboardActivity;
import com.sytelix.novel.util.GlideUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClassicIconViewHolder extends RecyclerView.ViewHolder  {
    private final RecyclerView recyclerView;


    public ClassicIconViewHolder(View itemView) {
        super(itemView);
        this.recyclerView = itemView.findViewById(R.id.recyclerView_icon);

    }

    /**
     * Each bind builds a new grid layout manager and adapter, so rebinding a recycled holder
     * replaces the old grid entirely. titlePosition is kept only to pass on to getClassify.
     */
    public void onBind(final Context context, BookCityList.DataBean dataBean, final int titlePosition) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        ClassicIconAdapter adapter = new ClassicIconAdapter(context, R.layout.item_book_classic_icon_item);
        recyclerView.setAdapter(adapter);
        adapter.replaceAll(dataBean.getContent());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BookCityList.DataBean.ContentBean>() {
            @Override
            public void onItemClick(View view, BookCityList.DataBean.ContentBean bean, int position) {
                // Matches on the item's gotoX code with no default branch, so any other code
                // leaves the tap without effect.
                switch (bean.getGotoX()) {
                    case "wj":
                        getClassify(3, titlePosition,context);
                        break;
                    case "rg":
                        getClassify(2, titlePosition,context);
                        break;
                    case "fl"://分类
                        context.startActivity(ClassifyActivity.getLaunchIntent(context));
                        break;
                    case "bd"://排行榜
                        context.startActivity(LeaderboardActivity.getLaunchIntent(context));
                        break;
                }

            }
        });
    }

    /**
     * Requests the category list on the io scheduler and handles the result on the main thread,
     * where the context can start an activity. The screen is opened only after the request
     * succeeds.
     */
    private void getClassify(final int classifyType, final int titlePosition, final Context context) {
        ApiFactory.getFactory()
                .create(BookRackApi.class)
                .getClassify(Urls.BASE_BOOK_SOURCE_URL + "/list/category/index.htm")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseData<List<ClassifyBean>>>() {
                    @Override
                    public void success(BaseData<List<ClassifyBean>> classifyBeanList) {
                        // Copies the response data into a new list, which is then passed whole to
                        // the child-category screen.
                        List<ClassifyBean> classifyBeans = new ArrayList<>();
                        classifyBeans.addAll(classifyBeanList.data);
                        String title = "";
                        // With titlePosition 2, the title is the name of the first category in the
                        // second group, at index 1. Any other value uses the first group, at index
                        // 0. This needs at least two groups for titlePosition 2, and at least one
                        // category in the chosen group.
                        if (titlePosition == 2) {
                            title = classifyBeans.get(1).getCategories().get(0).getName();
                        }else {
                            title = classifyBeans.get(0).getCategories().get(0).getName();
                        }
                        context.startActivity(ClassifyChildsActivity.getLaunchIntent(context,classifyBeans,title,classifyType));

                    }


                });
    }

    /**
     * An inner adapter that fills each grid cell from one content item, putting its name in the
     * text view and its icon in the image view.
     */
    class ClassicIconAdapter extends RecyclerAdapter<BookCityList.DataBean.ContentBean> {

        public ClassicIconAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }


        @Override
        protected void convert(BaseAdapterHelper helper, BookCityList.DataBean.ContentBean bean, int position) {
            helper.setText(R.id.tv_icon_name,bean.getName());
            ImageView imageView = helper.getView(R.id.iv_icon);
            // The icon URL is loaded into the cell's image view through GlideUtil, using the
            // adapter's context.
            GlideUtil.loadImage(context,bean.getIcon_url(),imageView);
        }
    }




}
