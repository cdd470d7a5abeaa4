/*
 * A search bar built on TranslucentNavBar, with a back button, a text field with a clear button,
 * and a search action. Queries reach a TextSearchListener from the keyboard's search key or from
 * the search text view; both paths trim the text and hide the soft keyboard. A text watcher shows
 * the clear button only while the field holds text. The listener is set afterwards through
 * setOnSearchTextListener and may stay null.
 */
package com.sytelix.novel.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.views.navigation.TranslucentNavBar;
import com.sytelix.novel.R;
import com.sytelix.novel.ReaderApplication;
import com.sytelix.novel.listener.TextSearchListener;

public class SearchTitleBar extends TranslucentNavBar {
    @BindView(R.id.iv_finish)
    ImageButton ivFinish;
    @BindView(R.id.iv_search)
    ImageButton ivSearch;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ib_clear)
    ImageButton ibClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Null until setOnSearchTextListener is called; every use checks it first.
     */
    private TextSearchListener textListener;
    public SearchTitleBar(Context context) {
        super(context);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        // Colours both the navigation bar and the status bar white through setBackgroundRes.
        setBackgroundRes(R.color.colorWhite);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including setText("") from the clear button, so clearing the
            // field also hides the clear button.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>0){
                    ibClear.setVisibility(VISIBLE);
                }else {
                    ibClear.setVisibility(GONE);
                }
            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning false for any other action lets
                // the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = etContent.getText().toString().trim();
                    // A blank or whitespace-only query is consumed: the listener is not called and
                    // the keyboard stays up.
                    if (TextUtils.isEmpty(search)) {
                        return true;
                    }
                    if (textListener!=null){
                        textListener.searchText(search);
                    }
                    hideKeyboard(etContent);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_title_bar;
    }

    public void setBackgroundRes(int color) {
        setNavColorRes(color);
        setStatusBarColorRes(color);
    }

    @OnClick({R.id.iv_finish, R.id.ib_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                // Finishes the host only when the bar's context is an Activity; in any other
                // context the back button does nothing.
                if (context instanceof Activity){
                    ((Activity) context).finish();

                }
                break;
            case R.id.ib_clear:
                etContent.setText("");
                break;
            // Unlike the keyboard path, this hides the keyboard first and then passes the trimmed
            // text even when it is empty.
            case R.id.tv_search:
                hideKeyboard(etContent);
                if (textListener != null) {
                    textListener.searchText(etContent.getText().toString().trim());
                }
                break;
        }
    }

    public void setOnSearchTextListener(TextSearchListener searchTextListener) {
        this.textListener = searchTextListener;
    }

    /**
     * Sets only the field's hint; the current text stays as it is.
     */
    public void setEditText(String hint) {
        etContent.setHint(hint);
    }

    /**
     * Static, so it works without an instance; it uses the application context. It hides the soft
     * input of the given view's window, whether or not it shows, only while the input method is
     * active.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) ReaderApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
