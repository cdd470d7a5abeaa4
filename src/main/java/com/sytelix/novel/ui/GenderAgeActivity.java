/*
 * Lets the user pick one gender and one age band from two grids, then hands the choice back to the
 * caller as a result. No presenter is used; selection state lives in genderStr and ageStr, which
 * start at each list's first entry and follow every tap. Confirm packs both strings into an intent
 * with result code 12 and finishes.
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
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.GeanderAgeAdapter;
import com.sytelix.novel.widget.NavTitleBar;

import java.util.ArrayList;
import java.util.List;

public class GenderAgeActivity extends BaseActivity {

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.recyclerview_gender)
    RecyclerView recyclerviewGender;
    @BindView(R.id.recyclerview_age)
    RecyclerView recyclerviewAge;
    @BindView(R.id.bt_confirm)
    AppCompatButton btConfirm;
    private GeanderAgeAdapter genderAdapter;
    private GeanderAgeAdapter ageAdapter;
    /**
     * The chosen labels as display text, not ids; they start as each list's first entry once init
     * runs.
     */
    private String genderStr;
    private String ageStr;
    /**
     * Filled from string resources in init: two genders and five age bands.
     */
    List<String> genderList=new ArrayList<>();
    List<String> ageList=new ArrayList<>();


    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GenderAgeActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gender_age;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so nothing here may use presenter.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle(getResString(R.string.modifiy_head));
        genderList.add(getResString(R.string.man1));
        genderList.add(getResString(R.string.woman1));

        ageList.add(getResString(R.string.age_70));
        ageList.add(getResString(R.string.age_80));
        ageList.add(getResString(R.string.age_90));
        ageList.add(getResString(R.string.age_95));
        ageList.add(getResString(R.string.age_00));
        // Defaults make confirm without any tap return the first gender and first age band rather
        // than null.
        genderStr=genderList.get(0);
        ageStr=ageList.get(0);


        // Four columns: the two genders fill half a row, while the five age bands take a full row
        // plus one on a second row.
        recyclerviewGender.setLayoutManager(new GridLayoutManager(this, 4));
        genderAdapter = new GeanderAgeAdapter(this, R.layout.item_gender_age, genderList, 0);
        recyclerviewGender.setAdapter(genderAdapter);

        recyclerviewAge.setLayoutManager(new GridLayoutManager(this, 4));
        ageAdapter = new GeanderAgeAdapter(this, R.layout.item_gender_age, ageList, 1);
        recyclerviewAge.setAdapter(ageAdapter);

        genderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String item, int position) {
                // The adapter is told the tapped position, and the label is stored for confirm.
                genderAdapter.setItem(position);
                genderStr=item;
            }
        });
        ageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String item, int position) {
                ageAdapter.setItem(position);
                ageStr=item;
            }
        });


    }


    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        // Callers read the extras "gender" and "age" as strings and must check result code 12 in
        // their result handler.
        Intent intent=new Intent();
        intent.putExtra("gender",genderStr);
        intent.putExtra("age",ageStr);
        setResult(12,intent);
        finish();
    }
}
