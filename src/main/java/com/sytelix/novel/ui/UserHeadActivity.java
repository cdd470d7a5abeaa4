/*
 * Lets the user pick a new avatar from two grids, one of male images and one of female images, and
 * returns the chosen image path to the caller. init asks the presenter for the lists, which arrive
 * in getHeadSuccess and replace both adapters' contents. A tap in either grid passes the position
 * to that adapter and -1 to the other, and records the item in headUrl. The confirm button returns
 * headUrl under "head_url".
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.UserHeadAdapter;
import com.sytelix.novel.bean.UserHeadBean;
import com.sytelix.novel.interfaces.UserHeadPView;
import com.sytelix.novel.presenter.UserHeadPrese;
import com.sytelix.novel.widget.NavTitleBar;

import java.util.ArrayList;
import java.util.List;

public class UserHeadActivity extends BaseActivity<UserHeadPView, UserHeadPrese> implements UserHeadPView {


    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.recyclerview_man)
    RecyclerView recyclerviewMan;
    @BindView(R.id.recyclerview_woman)
    RecyclerView recyclerviewWoman;

    private UserHeadAdapter manAdapter, womanAdapter;

    List<String> manList = new ArrayList<>();
    List<String> womanList = new ArrayList<>();

    /**
     * Starts empty, so confirming without a tap returns an empty string; UserInfoActivity then
     * appends it to the static host and loads just the host.
     */
    private String headUrl = "";
    @BindView(R.id.bt_confirm)
    AppCompatButton btConfirm;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserHeadActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_head;
    }

    @Override
    protected UserHeadPrese createPresenter() {
        return new UserHeadPrese();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle(getResString(R.string.modifiy_head));
        presenter.getHead();

        recyclerviewMan.setLayoutManager(new GridLayoutManager(this, 5));
        manAdapter = new UserHeadAdapter(this, R.layout.item_user_head);
        recyclerviewMan.setAdapter(manAdapter);

        recyclerviewWoman.setLayoutManager(new GridLayoutManager(this, 5));
        womanAdapter = new UserHeadAdapter(this, R.layout.item_user_head);
        recyclerviewWoman.setAdapter(womanAdapter);

        manAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, String item, int position) {
                // Only the last tap counts: selecting here passes -1 to the female grid, and a
                // later female tap overwrites headUrl.
                manAdapter.setItem(position);
                womanAdapter.setItem(-1);
                headUrl = item;
            }
        });

        womanAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, String item, int position) {
                womanAdapter.setItem(position);
                manAdapter.setItem(-1);
                headUrl = item;
            }
        });
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("head_url", headUrl);
        // Result code 10 goes with the path, but the opener reads the extra whatever the code is.
        setResult(10, intent);
        finish();
    }

    @Override
    public void getHeadSuccess(UserHeadBean data) {
        // Each call replaces the whole content of both grids with the lists from the response.
        manAdapter.replaceAll(data.getMale());
        womanAdapter.replaceAll(data.getFemale());
    }

}
