/*
 * Builds the feedback form. It asks the presenter for the question list of the launch type and
 * shows it as selectable rows, then caps and counts the two text fields. On submit it sends the
 * ticked questions, the description, the contact and the extras passed at launch. Submitting needs
 * at least one ticked question or a non-blank description; the contact may be empty.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.FeedBackAdapter;
import com.sytelix.novel.bean.response.FeedBackSelect;
import com.sytelix.novel.interfaces.FeedBackView;
import com.sytelix.novel.presenter.FeedBackPresenter;
import com.sytelix.novel.widget.NavTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback form: the common questions of the given type (multiple choice), a description and a
 * contact. Book feedback also carries the source site and the current chapter.
 */
public class FeedBackActivity extends BaseActivity<FeedBackView, FeedBackPresenter> implements FeedBackView {

    /**
     * These extra keys are shared by getLaunchIntent and the reads in init and onViewClicked;
     * renaming one side alone makes the value arrive as null.
     */
    private static final String TYPE = "TYPE";
    private static final String SOURCE_SITE = "SOURCE_SITE";
    private static final String CHAPTER_NAME = "CHAPTER_NAME";
    private static final String CHAPTER_URL = "CHAPTER_URL";
    /**
     * Hard caps applied through LengthFilter and shown in the counters.
     */
    private static final int DESC_MAX = 200;
    private static final int CONTACT_MAX = 50;

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_comment_desc_count)
    TextView tvCommentDescCount;
    @BindView(R.id.et_comment_desc)
    EditText etCommentDesc;
    @BindView(R.id.tv_contact_way_count)
    TextView tvContactWayCount;
    @BindView(R.id.et_contact_way)
    EditText etContactWay;
    @BindView(R.id.bt_submit)
    AppCompatButton btSubmit;

    private FeedBackAdapter feedBackAdapter;
    /**
     * Read once in init and used both to fetch the questions and to tag the submission; it is null
     * if the intent carried no type.
     */
    private String type;

    /**
     * type is "book", "system" or "shelf". The source site and chapter are empty strings except
     * for book feedback from the reader.
     */
    public static Intent getLaunchIntent(Context context, String type, String sourceSite, String chapterName, String chapterUrl) {
        Intent intent = new Intent();
        intent.putExtra(TYPE, type);
        intent.putExtra(SOURCE_SITE, sourceSite);
        intent.putExtra(CHAPTER_NAME, chapterName);
        intent.putExtra(CHAPTER_URL, chapterUrl);
        intent.setClass(context, FeedBackActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle("意见反馈");
        type = getIntent().getStringExtra(TYPE);

        // The adapter is assigned before the presenter call below, so a result delivered to
        // getFeedBackListSuccess finds feedBackAdapter set.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        feedBackAdapter = new FeedBackAdapter(this, R.layout.item_feed_back);
        recyclerView.setAdapter(feedBackAdapter);

        watchLength(etCommentDesc, tvCommentDescCount, DESC_MAX);
        watchLength(etContactWay, tvContactWayCount, CONTACT_MAX);

        presenter.getFeedBackList(type);
    }

    /**
     * Limits the field to max characters and shows the typed length as "n/max".
     */
    private void watchLength(EditText editText, final TextView countView, final int max) {
        // setFilters replaces the whole filter array, so any filter declared in the layout is
        // dropped. The LengthFilter also cuts pasted text down to max.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        // Seeds the counter before any typing, e.g. "0/200" for an empty description.
        countView.setText(editText.length() + "/" + max);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so typing "hello" into the contact field shows "5/50".
                countView.setText(s.length() + "/" + max);
            }
        });
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // The chosen questions are sent as one text, joined by commas.
        List<String> selected = new ArrayList<>();
        for (FeedBackSelect item : feedBackAdapter.getData()) {
            if (item.isSelect()) {
                selected.add(item.getContent());
            }
        }
        // Ticking "A" and "B" gives "A,B". Ticking nothing gives an empty string, which counts as
        // no question in the check below.
        String question = TextUtils.join(",", selected);
        // Trimmed, so a description made only of spaces is treated as empty.
        String desc = etCommentDesc.getText().toString().trim();
        if (TextUtils.isEmpty(question) && TextUtils.isEmpty(desc)) {
            ToastMgr.show("请选择问题或描述您遇到的问题");
            return;
        }
        // On success the presenter opens the success screen and closes this one.
        presenter.submit(question, desc, etContactWay.getText().toString().trim(), type,
                getIntent().getStringExtra(SOURCE_SITE), getIntent().getStringExtra(CHAPTER_NAME),
                getIntent().getStringExtra(CHAPTER_URL));
    }

    @Override
    public void getFeedBackListSuccess(List<String> data) {
        // Each string becomes a new row and replaceAll swaps out the old rows, so ticks made
        // before a reload are lost. Null data clears the list.
        List<FeedBackSelect> items = new ArrayList<>();
        if (data != null) {
            for (String content : data) {
                FeedBackSelect item = new FeedBackSelect();
                item.setContent(content);
                items.add(item);
            }
        }
        feedBackAdapter.replaceAll(items);
    }
}
