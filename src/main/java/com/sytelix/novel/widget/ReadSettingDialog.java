/*
 * Bottom-anchored reader settings panel that loads the current values from the ReadSettingManager
 * singleton, shows them in its controls, and applies each change as soon as the user makes it.
 * Brightness goes to BrightnessUtils and is written back to ReadSettingManager. Text size,
 * background style and page-turn mode go to the shared PageLoader. onCreate binds the views, sizes
 * the window, loads the stored values and fills the widgets before it wires any listeners, because
 * the background adapter those listeners attach to is built while the widgets are filled. The font
 * row closes this panel and opens a CharacterFontDialog, and the "more" row starts
 * MoreSettingActivity for a result on the host activity.
 */
package com.sytelix.novel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.corelibs.utils.DisplayUtil;
import com.corelibs.utils.MoneyOperation;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.PageStyleAdapter;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.listener.OnSelectBackgroundListener;
import com.sytelix.novel.ui.MoreSettingActivity;
import com.sytelix.novel.util.BrightnessUtils;
import com.sytelix.novel.util.ReadSettingManager;
import com.sytelix.novel.view.page.PageLoader;
import com.sytelix.novel.view.page.PageMode;
import com.sytelix.novel.view.page.PageStyle;

import java.util.Arrays;

public class ReadSettingDialog extends Dialog {
	private static final String TAG = "ReadSettingDialog";

	@BindView(R.id.read_setting_sb_brightness)
	SeekBar mSbBrightness;
	@BindView(R.id.read_setting_cb_brightness_auto)
	CheckBox mCbBrightnessAuto;
	@BindView(R.id.read_setting_iv_brightness_minus)
	ImageView mIvBrightnessMinus;
	@BindView(R.id.read_setting_iv_brightness_plus)
	ImageView mIvBrightnessPlus;

	@BindView(R.id.read_setting_tv_font)
	TextView mTvFont;
	@BindView(R.id.read_setting_font_sub)
	ImageView read_setting_font_sub;
	@BindView(R.id.read_setting_font_add)
	ImageView read_setting_font_add;
	@BindView(R.id.tv_text_size)
	TextView tvTextSize;
	@BindView(R.id.tv_text_font)
	TextView tvTextFont;


	@BindView(R.id.read_setting_rv_bg)
	RecyclerView mRvBg;

	@BindView(R.id.ll_screen)
	LinearLayout llScreen;

	@BindView(R.id.read_setting_ll_menu)
	LinearLayout readSettingLlMenu;
	/**
	 * Host activity: it supplies resources, is the window whose brightness BrightnessUtils
	 * changes, and receives the MoreSettingActivity result.
	 */
	private Activity mActivity;
	private ReadSettingManager mSettingManager;
	private PageStyleAdapter mPageStyleAdapter;

	private PageLoader mPageLoader;
	/**
	 * Created on the first tap on the font row and reused on later taps.
	 */
	private CharacterFontDialog characterFontDialog;

	private boolean isBrightnessAuto;
	private int mBrightness;
	private int mTextSize;
	private boolean isTextDefault;
	private boolean isFullScreen;
	private boolean isNightMode;

	private static final int DEFAULT_TEXT_SIZE = 16;

	private PageMode mPageMode;
	private PageStyle mPageStyle;

	@BindView(R.id.read_setting_rb_scroll)
	TextView readSettingRbScroll;
	@BindView(R.id.read_setting_rb_cover)
	TextView readSettingRbCover;
	@BindView(R.id.read_setting_rb_top)
	TextView readSettingRbTop;
	@BindView(R.id.read_setting_rb_simulation)
	TextView readSettingRbSimulation;
	private OnSelectBackgroundListener listener;
	private BookDetailBean bookBean;

	public ReadSettingDialog(Activity activity, PageLoader pageLoader, BookDetailBean bookBean) {
		super(activity, R.style.ReadSettingDialog);
		mActivity = activity;
		mPageLoader = pageLoader;
		this.bookBean = bookBean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_read_setting);
		// Views are bound here, so setNightMode and isBrightFollowSystem see null view fields
		// until onCreate has run.
		ButterKnife.bind(this);

		setUpWindow();
		// initData must run before initWidget, which reads its fields. initClick must come last
		// because it attaches to mPageStyleAdapter, which setUpAdapter creates.
		initData();
		initWidget();
		initClick();
		// The background is chosen from the stored night flag each time the dialog is created.
		// setNightMode repeats this choice later.
		isNightMode = ReadSettingManager.getInstance().isNightMode();
		if (isNightMode) {
			readSettingLlMenu.setBackground(mActivity.getResources().getDrawable(R.drawable.read_setting_night_bg));
		} else {
			readSettingLlMenu.setBackground(mActivity.getResources().getDrawable(R.drawable.read_setting_sun_bg));
		}

		// In full-screen mode the screen row gets a 40dp margin on each side. The params object is
		// changed in place before the first layout pass.
		if (ReadSettingManager.getInstance().isFullScreen()) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llScreen.getLayoutParams();
			layoutParams.setMargins(DisplayUtil.dip2px(getContext(), 40), 0, DisplayUtil.dip2px(getContext(), 40), 0);
		}

	}

	private void setUpWindow(){
		Window window = getWindow();

		WindowManager.LayoutParams params = window.getAttributes();
		// Full width, only as tall as its content, pinned to the bottom edge.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
	}

	/**
	 * Copies the stored settings into fields once per onCreate. Changes made later through the
	 * controls are not copied back into these fields.
	 */
	private void initData(){
		mSettingManager = ReadSettingManager.getInstance();
		isBrightnessAuto = mSettingManager.isBrightnessAuto();
		mBrightness = mSettingManager.getBrightness();
		mTextSize = mSettingManager.getTextSize();
		isTextDefault = mSettingManager.isDefaultTextSize();
		mPageMode = mSettingManager.getPageMode();
		mPageStyle = mSettingManager.getPageStyle();
	}

	private void initWidget() {
		//亮度
		mSbBrightness.setProgress(mBrightness);
		//字体大小
		mTvFont.setText(mTextSize + "");
		//跟随系统亮度
		mCbBrightnessAuto.setChecked(isBrightnessAuto);

		initPageMode();

		//背景颜色
		setUpAdapter();
	}


	/**
	 * Seven backgrounds in a fixed order. A tapped position is looked up as
	 * PageStyle.values()[position], so this order must follow the PageStyle declaration order, and
	 * PageStyle needs at least seven constants or the lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void setUpAdapter(){
		//初始化书页样式
		Drawable[] drawables = new Drawable[7];
		drawables[0] = getDrawable(R.drawable.read_bg6);
		drawables[1] = getDrawable(R.drawable.read_bg3);
		drawables[2] = getDrawable(R.drawable.read_bg1);
		drawables[3] = getDrawable(R.drawable.read_bg5);
		drawables[4] = getDrawable(R.drawable.read_bg2);
		drawables[5] = getDrawable(R.drawable.read_bg7);
		drawables[6] = getDrawable(R.drawable.read_bg4);
		mPageStyleAdapter = new PageStyleAdapter(mActivity, R.layout.item_read_bg);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		mRvBg.setLayoutManager(linearLayoutManager);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRvBg.setAdapter(mPageStyleAdapter);
		mPageStyleAdapter.replaceAll(Arrays.asList(drawables));
		// Highlights the stored style by its ordinal, the same index the click handler maps back
		// through values().
		mPageStyleAdapter.setItem(mPageStyle.ordinal());
	}

	/**
	 * Selects only the label for the stored mode. The other labels keep their unselected default,
	 * and a mode outside these four cases leaves every label unselected.
	 */
	private void initPageMode(){
		switch (mPageMode) {
			case SIMULATION:
				readSettingRbSimulation.setSelected(true);
				break;
			case COVER:
				readSettingRbCover.setSelected(true);
				break;
			case SCROLL:
				readSettingRbScroll.setSelected(true);
				break;
			case SLIDE:
				readSettingRbTop.setSelected(true);
				break;
		}


	}

	/**
	 * Loads through the activity's resources without passing a theme.
	 */
	private Drawable getDrawable(int resId) {
		return mActivity.getResources().getDrawable(resId);
	}

	private void initClick() {
		//亮度调节监听
		mIvBrightnessMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unticking auto fires the checkbox listener first, which stores the
				// system-derived brightness. The stepped value below then overwrites it.
				if (mCbBrightnessAuto.isChecked()) {
					mCbBrightnessAuto.setChecked(false);
				}
				int progress = mSbBrightness.getProgress();
				--progress;
				// At progress 0 the tap is ignored, so no negative value reaches BrightnessUtils
				// or storage.
				if (progress < 0) return;
				mSbBrightness.setProgress(progress);
				BrightnessUtils.setBrightness(mActivity, progress);
				//存储亮度的改变
				ReadSettingManager.getInstance().setBrightness(progress);
			}
		});
		mIvBrightnessPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCbBrightnessAuto.isChecked()) {
					mCbBrightnessAuto.setChecked(false);
				}
				int progress = mSbBrightness.getProgress();
				++progress;
				// At the seek bar's max the tap is ignored, so the max is the upper bound for
				// stepping.
				if (progress > mSbBrightness.getMax()) return;
				mSbBrightness.setProgress(progress);
				BrightnessUtils.setBrightness(mActivity, progress);
				//存储亮度的改变
				ReadSettingManager.getInstance().setBrightness(progress);
			}
		});
		mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// Dragging changes nothing until the finger lifts. Only the final position is applied
			// and stored.
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
				if (mCbBrightnessAuto.isChecked()) {
					mCbBrightnessAuto.setChecked(false);
				}
				BrightnessUtils.setBrightness(mActivity, progress);
				//存储亮度的改变
				ReadSettingManager.getInstance().setBrightness(progress);
			}
		});

		// Toggling either way stores the auto flag and sets the window brightness from the current
		// screen brightness and getBrightnessMax, combined with 255.0 through MoneyOperation.div
		// and mul and then rounded. If those two methods divide and multiply, a reading of 512
		// against a maximum of 1024 gives 0.5 × 255 = 127.5, which rounds to 128. The seek bar is
		// not moved here.
		mCbBrightnessAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
			ReadSettingManager.getInstance().setAutoBrightness(isChecked);
			BrightnessUtils.setBrightness(mActivity, (int) Math.round(MoneyOperation.mul(MoneyOperation.div(BrightnessUtils.getScreenBrightness(mActivity), BrightnessUtils.getBrightnessMax()), 255.0)));
			//存储亮度的改变
			ReadSettingManager.getInstance().setBrightness((int) Math.round(MoneyOperation.mul(MoneyOperation.div(BrightnessUtils.getScreenBrightness(mActivity),
					BrightnessUtils.getBrightnessMax()), 255.0)));
		});

		// One step down per tap; 1 is the lowest size accepted, and a tap at 1 is ignored.
		read_setting_font_sub.setOnClickListener(v -> {
			// The current size is parsed back from the label, which initWidget filled from the
			// stored size. PageLoader receives each new size.
			int textSize = Integer.valueOf(mTvFont.getText().toString()) - 1;
			if (textSize < 1) return;
			mTvFont.setText(textSize + "");
			mPageLoader.setTextSize(textSize);
		});
		read_setting_font_add.setOnClickListener(v -> {
			// No upper bound: each tap adds one, so 16 becomes 17.
			int textSize = Integer.valueOf(mTvFont.getText().toString()) + 1;
			mTvFont.setText(textSize + "");
			mPageLoader.setTextSize(textSize);
		});

		mPageStyleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Drawable>() {
			@Override
			public void onItemClick(View view, Drawable item, int position) {
				// position indexes both the adapter highlight and PageStyle.values(); see
				// setUpAdapter.
				mPageStyleAdapter.setItem(position);
				mPageLoader.setPageStyle(PageStyle.values()[position]);
				// The listener is optional. Without one, only the page loader is updated.
				if (listener != null) {
					listener.onSelectBackground();
				}
			}
		});

		// This replaces the click listener that ButterKnife.bind installed for tv_text_font, so
		// the font row opens the font dialog and never reaches onViewClicked.
		tvTextFont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (characterFontDialog == null) {
					characterFontDialog = new CharacterFontDialog(mActivity, mPageLoader);
				}
				characterFontDialog.show();
				// Dismissing this panel leaves only the font dialog on screen.
				ReadSettingDialog.this.dismiss();
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// Read again on every show, so a font picked in CharacterFontDialog appears the next time
		// this panel opens. A missing or empty value shows the default-font label.
		String value = PreferencesHelper.getData("SELECT_FONTS");
		if (!TextUtils.isEmpty(value)){
			tvTextFont.setText(value);
		}else {
			tvTextFont.setText("默认字体");
		}
	}

	/**
	 * Returns without doing anything if called before onCreate has bound the views.
	 */
	public void setNightMode(boolean isNightMode) {
		if (readSettingLlMenu == null){
			return;
		}
		if (isNightMode) {
			readSettingLlMenu.setBackground(mActivity.getResources().getDrawable(R.drawable.read_setting_night_bg));
		} else {
			readSettingLlMenu.setBackground(mActivity.getResources().getDrawable(R.drawable.read_setting_sun_bg));
		}

	}

	@OnClick({R.id.read_setting_rb_scroll, R.id.read_setting_rb_cover, R.id.read_setting_rb_simulation, R.id.read_setting_rb_top, R.id.tv_text_font, R.id.read_setting_more})
	public void onViewClicked(View view) {
		// mode stays unassigned in the "more" branch, which needs no mode.
		PageMode mode;
		switch (view.getId()) {
			// Each page-mode case selects its own label, clears the other three and passes the
			// mode to PageLoader.
			case R.id.read_setting_rb_scroll:
				mode = PageMode.SCROLL;
				readSettingRbScroll.setSelected(true);
				readSettingRbCover.setSelected(false);
				readSettingRbSimulation.setSelected(false);
				readSettingRbTop.setSelected(false);
				mPageLoader.setPageMode(mode);
				break;
			case R.id.read_setting_rb_cover:
				mode = PageMode.COVER;
				readSettingRbScroll.setSelected(false);
				readSettingRbCover.setSelected(true);
				readSettingRbSimulation.setSelected(false);
				readSettingRbTop.setSelected(false);
				mPageLoader.setPageMode(mode);
				break;
			case R.id.read_setting_rb_simulation:
				mode = PageMode.SIMULATION;
				readSettingRbScroll.setSelected(false);
				readSettingRbCover.setSelected(false);
				readSettingRbSimulation.setSelected(true);
				readSettingRbTop.setSelected(false);
				mPageLoader.setPageMode(mode);
				break;
			case R.id.read_setting_rb_top:
				mode = PageMode.SLIDE;
				readSettingRbScroll.setSelected(false);
				readSettingRbCover.setSelected(false);
				readSettingRbSimulation.setSelected(false);
				readSettingRbTop.setSelected(true);
				mPageLoader.setPageMode(mode);
				break;
			case R.id.read_setting_more:
				// Request code 456 delivers the result to the host activity's onActivityResult.
				mActivity.startActivityForResult(MoreSettingActivity.getLaunchIntent(mActivity, bookBean), 456);
				break;
			// Reached only by a listed id that has no case. The font row's listener is replaced in
			// initClick, so that id does not arrive here.
			default:
				mode = PageMode.SIMULATION;
				readSettingRbScroll.setSelected(false);
				readSettingRbCover.setSelected(false);
				readSettingRbSimulation.setSelected(true);
				readSettingRbTop.setSelected(false);
				mPageLoader.setPageMode(mode);
				break;
		}
	}

	/**
	 * Returns false before the views are bound. After that it reports the checkbox state, not the
	 * stored flag.
	 */
	public boolean isBrightFollowSystem() {
		if (mCbBrightnessAuto == null) {
			return false;
		}
		return mCbBrightnessAuto.isChecked();
	}

	/**
	 * Holds a single listener; a later call replaces the earlier one.
	 */
	public void setOnSelectBackgroundListener(OnSelectBackgroundListener listener) {
		this.listener = listener;
	}
}
