/*
 * Shows a bottom-anchored dialog that lists fonts fetched from the server, updates each row's
 * download progress from events on the RxBus, and applies a tapped font to the page loader.
 * onCreate binds the views, sizes the window and calls initData, which subscribes to progress
 * events, wires the adapter, starts the font fetch and installs the click handler. The saved font
 * name is read right after, before the fetch result arrives on the main thread. The progress
 * handler, the fetch callback and the click handler all read and change fontsBeanList, which is
 * the same list the adapter was built on. Status 4 is given to the chosen entry, and 2 to entries
 * that are downloaded or were deselected.
 */
package com.sytelix.novel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.corelibs.api.ApiFactory;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.CharacterFontAdapter;
import com.sytelix.novel.api.HostApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.FontsBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.event.FontsProgress;
import com.sytelix.novel.local.BookRepository;
import com.sytelix.novel.util.BookManager;
import com.sytelix.novel.util.ReadSettingManager;
import com.sytelix.novel.view.page.PageLoader;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CharacterFontDialog extends Dialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_font)
    LinearLayout llFont;
    /**
     * Must be an RxAppCompatActivity, because initData casts it to bind the progress subscription
     * to that activity's lifecycle, so any other Context throws ClassCastException.
     */
    private Context mContext;
    private boolean isNightMode;
    /**
     * Receives the chosen font name, or an empty string for the first entry.
     */
    private PageLoader mPageLoader;
    private CharacterFontAdapter characterFontAdapter;
    private List<FontsBean> fontsBeanList = new ArrayList<>();
    private String selectfont;

    /**
     * Nothing is built here; views, adapter and subscriptions are created in onCreate on the first
     * show.
     */
    public CharacterFontDialog(Context context, PageLoader mPageLoader) {
        super(context, R.style.ReadSettingDialog);
        mContext = context;
        this.mPageLoader = mPageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_character_font);
        ButterKnife.bind(this);
        setUpWindow();
        initData();

       // Runs after initData started the request, but the success callback is delivered through
       // the main-thread scheduler, so it only runs once onCreate has returned and this value is
       // set.
       selectfont = PreferencesHelper.getData("SELECT_FONTS");
    }

    /**
     * Calling super.show() first matters: on the first show it runs onCreate, which creates llFont
     * and characterFontAdapter, and both are used below.
     */
    @Override
    public void show() {
        super.show();
        // Night mode is read on every show, so the background and rows follow any change made
        // since the dialog was last open.
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        if (isNightMode) {
            llFont.setBackground(mContext.getResources().getDrawable(R.drawable.read_setting_night_bg));
        } else {
            llFont.setBackground(mContext.getResources().getDrawable(R.drawable.read_setting_sun_bg));
        }
        characterFontAdapter.setItem(isNightMode);
    }

    /**
     * Stretches the window to the full screen width, sizes its height to the content and pins it
     * to the bottom edge.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * Registers the progress listener before the list exists, so events that arrive before the
     * fetch returns index an empty list.
     */
    private void initData() {
        // The event position indexes fontsBeanList directly. It must match the order the list was
        // filled in, or get() throws. The subscription ends when the activity that shows this
        // dialog is destroyed.
        RxBus.getDefault().toObservable(FontsProgress.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) mContext).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RxBusSubscriber<FontsProgress>() {
            @Override
            public void receive(FontsProgress progress) {
                fontsBeanList.get(progress.getPosition()).setSoFarBytes(progress.getTask().getSmallFileSoFarBytes());
                fontsBeanList.get(progress.getPosition()).setTotalBytes(progress.getTask().getSmallFileTotalBytes());
                fontsBeanList.get(progress.getPosition()).setStatus(progress.getStatus());
                characterFontAdapter.notifyItemChanged(progress.getPosition());
            }
        });
        characterFontAdapter = new CharacterFontAdapter(mContext, R.layout.item_character_font, fontsBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(characterFontAdapter);
        // A change duration of zero turns off the cross-fade, so rows that progress events refresh
        // many times in a row do not flicker.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // The fetch runs on an IO thread, and the result is handled on the main thread, the same
        // thread as the progress and click handlers that also change the list.
        ApiFactory.getFactory().create(HostApi.class).getFonts(Urls.BASE_BOOK_INFO_URL + "/api/fonts")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseData<List<FontsBean>>>() {
                    @Override
                    public void success(BaseData<List<FontsBean>> data) {
                        // Adds to the list the adapter already holds, so indices from progress
                        // events and clicks refer to these entries.
                        fontsBeanList.addAll(data.data);

                        // Entry 0 stands for the default font: it is marked 4 when no font was
                        // saved and 2 otherwise. For example, a saved name "A" leaves entry 0 at
                        // 2.
                        if (TextUtils.isEmpty(selectfont)) {
                            if(fontsBeanList.size()>0){
                                fontsBeanList.get(0).setStatus(4);
                            }
                        } else {
                            if(fontsBeanList.size()>0){
                                fontsBeanList.get(0).setStatus(2);
                            }
                        }
                        // Order matters: an entry first becomes 2 if it has a repository record
                        // and a cached file, then the entry whose name equals the saved name
                        // becomes 4, so a saved, downloaded font ends at 4.
                        for (FontsBean fontsBean:fontsBeanList){
                            if(BookRepository.getInstance().getFonts(fontsBean.getId())!=null&& BookManager.isFontsCached(fontsBean.getName())){
                                fontsBean.setStatus(2);
                            }
                            if (selectfont.equals(fontsBean.getName())){
                                fontsBean.setStatus(4);
                            }
                        }

                        characterFontAdapter.replaceAll(fontsBeanList);
                    }
                });
        characterFontAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FontsBean>() {
            @Override
            public void onItemClick(View view, FontsBean item, int position) {
                // Tapping the first row saves an empty name, resets the reader to the default font
                // and closes the dialog, whatever is downloaded.
                if(position==0){
                    PreferencesHelper.saveData("SELECT_FONTS", "");
                    item.setStatus(4);
                    mPageLoader.setTextFont("");
                    CharacterFontDialog.this.dismiss();
                }else {
                   // Any other row is applied only when the font has both a repository record and
                   // a cached file; otherwise a toast is shown and the method returns, leaving
                   // every status as it was.
                   if( BookRepository.getInstance().getFonts(fontsBeanList.get(position).getId())!=null&& BookManager.isFontsCached(item.getName())){
                       PreferencesHelper.saveData("SELECT_FONTS", item.getName());
                       item.setStatus(4);
                       mPageLoader.setTextFont(item.getName());
                       CharacterFontDialog.this.dismiss();
                   }else {
                       ToastMgr.show("请先下载该字体");
                       return;
                   }


                }
                // 取消之前选中项的选中状态
                for (int i = 0; i < fontsBeanList.size(); i++) {
                    // Only entries other than the tapped one drop from 4 to 2. For example, if row
                    // 3 was 4 and row 5 is tapped, row 3 becomes 2 and row 5 keeps the 4 it was
                    // just given.
                    if (fontsBeanList.get(i).getStatus() == 4) {
                        if(position != i){
                            fontsBeanList.get(i).setStatus(2);
                        }
                    }
                }
                // Refreshes every row, because both the old and the new selection may have
                // changed, even though the dialog is already dismissing.
                characterFontAdapter.notifyDataSetChanged();
            }
        });
    }
}
