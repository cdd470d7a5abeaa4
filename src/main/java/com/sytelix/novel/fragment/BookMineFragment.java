/*
 * Shows the user's profile and routes each menu row to its screen. Each resume asks
 * BookMinePresenter for fresh user info when stored user data exists, and shows the logged-out
 * layout otherwise. getUserInfoSuccess fills in name, level badge, experience, gold and avatar,
 * then saves the info with the stored token. A TokenExpired event on RxBus clears the stored user
 * and switches back to the logged-out layout. Two static helpers decode base64 and write a byte
 * range of it to a cache file.
 */
package com.sytelix.novel.fragment;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseFragment;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.subscriber.TokenExpired;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.MainActivity;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.constant.Constant;
import com.sytelix.novel.event.TestEvent;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.BookMineView;
import com.sytelix.novel.presenter.BookMinePresenter;
import com.sytelix.novel.ui.AboutMeActivity;
import com.sytelix.novel.ui.FeedBackActivity;
import com.sytelix.novel.ui.LocalDownlaodActivity;
import com.sytelix.novel.ui.LoginActivity;
import com.sytelix.novel.ui.ReadRecordActivity;
import com.sytelix.novel.ui.SettingActivity;
import com.sytelix.novel.ui.UserInfoActivity;
import com.sytelix.novel.util.GlideUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.raphets.roundimageview.RoundImageView;

public class BookMineFragment extends BaseFragment<BookMineView, BookMinePresenter> implements BookMineView {


    @BindView(R.id.iv_bg)
    RoundImageView ivBg;
    @BindView(R.id.tv_level)
    ImageView tvLevel;
    @BindView(R.id.tv_user_nice_name)
    TextView tvUserNiceName;
    @BindView(R.id.tv_read_time)
    TextView tvReadTime;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_gold_balance)
    TextView tvGoldBalance;
    @BindView(R.id.rl_user_gold)
    RelativeLayout rlUserGold;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_mine;
    }

    @Override
    protected BookMinePresenter createPresenter() {
        return new BookMinePresenter();
    }

    @Override
    protected void init(Bundle mSavedInstance) {

        // bindToLifecycle ties the subscription to the fragment's lifecycle, so the handler runs
        // only while these views exist.
        RxBus.getDefault().toObservable(TokenExpired.class)
                .compose(this.<TokenExpired>bindToLifecycle())
                .subscribe(new RxBusSubscriber<TokenExpired>() {
                    @Override
                    public void receive(TokenExpired tokenExpired) {
                        // Stored user data is dropped first, so the next onResume takes the
                        // logged-out branch as well.
                        UserHelper.removeUserData();
                        tvNickname.setVisibility(View.VISIBLE);
                        rlUser.setVisibility(View.GONE);
                        rlUserGold.setVisibility(View.GONE);
                        ivNext.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from login or user info refreshes this screen; the
        // request carries the stored bearer token.
        if (UserHelper.getUserData() != null) {
            //已登录 ，用户登录后数据
            presenter.getUserInfo(UserHelper.getBearerToken());

        } else {
            // Same four visibility changes as the TokenExpired handler: tvNickname shows, and the
            // user rows and the arrow hide.
            tvNickname.setVisibility(View.VISIBLE);
            rlUser.setVisibility(View.GONE);
            rlUserGold.setVisibility(View.GONE);
            ivNext.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_read_record, R.id.rl_local_download, R.id.rl_setting, R.id.rl_feedback, R.id.rl_about_me, R.id.rl_ceshi, R.id.rl_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_read_record:
                startActivity(ReadRecordActivity.getLaunchIntent(getActivity()));
                break;
            case R.id.rl_local_download:
                startActivity(LocalDownlaodActivity.getLaunchIntent(getActivity()));
                break;
            case R.id.rl_setting:
                startActivity(SettingActivity.getLaunchIntent(getActivity()));
                break;
            case R.id.rl_feedback:
                startActivity(FeedBackActivity.getLaunchIntent(getActivity(), "system", "", "", ""));
                break;
            case R.id.rl_about_me:
                startActivity(AboutMeActivity.getLaunchIntent(getActivity()));
                break;
            // The cast needs the host activity to be MainActivity; any other host throws
            // ClassCastException here.
            case R.id.rl_ceshi:
                ((MainActivity) getActivity()).setTab(0);
                // Runs the tab switch now, so the rack is attached and listening for the event.
                getActivity().getSupportFragmentManager().executePendingTransactions();
                // TestEvent has no fields, so only its type reaches subscribers.
                RxBus.getDefault().send(new TestEvent());
                break;
            case R.id.rl_login:
                // One row leads to login when no user is stored, and to the user info screen
                // otherwise.
                if (UserHelper.getUserData() == null) {
                    startActivity(LoginActivity.getLaunchIntent(getActivity()));
                } else {
                    startActivity(UserInfoActivity.getLaunchIntent(getActivity()));
                }
                break;
        }


    }


    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {

        tvNickname.setVisibility(View.GONE);
        rlUser.setVisibility(View.VISIBLE);
        rlUserGold.setVisibility(View.VISIBLE);
        ivNext.setVisibility(View.VISIBLE);
        tvUserNiceName.setText(userInfo.getNickname());

        // Only levels 1 to 5 set a badge. Any other level, such as 0 or 6, leaves the previous
        // background in place.
        switch (userInfo.getLevel()) {

            case 1:
                tvLevel.setBackground(getResources().getDrawable(R.drawable.icon_lv1));
                break;
            case 2:
                tvLevel.setBackground(getResources().getDrawable(R.drawable.icon_lv2));
                break;
            case 3:
                tvLevel.setBackground(getResources().getDrawable(R.drawable.icon_lv3));
                break;
            case 4:
                tvLevel.setBackground(getResources().getDrawable(R.drawable.icon_lv4));
                break;
            case 5:
                tvLevel.setBackground(getResources().getDrawable(R.drawable.icon_lv5));
                break;
        }
        // Adding "" turns the number into text; setText with a bare int would be read as a string
        // resource id.
        tvExperience.setText(userInfo.getExp() + "");
        // Points and the gold string are joined with no space; 120 points gives "120" directly
        // followed by the gold text.
        tvGoldBalance.setText(userInfo.getPoints() + getResources().getString(R.string.gold));
        // The fetched info takes the stored token before it is saved, so the saved user keeps its
        // login token. This needs stored user data, which onResume checked before the request.
        userInfo.setToken(UserHelper.getUserData().getToken());
        UserHelper.saveUserData(userInfo);
        GlideUtil.loadImage(getActivity(), userInfo.getAvatar(), ivBg);
    }


    /**
     * Decodes base64 and keeps 362 bytes from offset 333. They go to test1.png in BOOK_CACHE_PATH,
     * replacing any earlier file; the result is that file's path, or null when it could not be
     * written.
     */
    public static String saveFileByBinary(String base64, String fileName) {

        // Folder and file path both start from BOOK_CACHE_PATH, so it must end with a separator
        // for test1.png to land inside that folder.
        String savePicPath = Constant.BOOK_CACHE_PATH;
        File filePic = null;
        //创建存放文件夹
        File filePath = new File(Constant.BOOK_CACHE_PATH);
        //判断文件夹是否存在，如果不存在就新建个文件夹
        if (!filePath.exists()) {
            // mkdir makes only the last folder. If a parent is missing it fails, opening the
            // output stream then fails, and the method returns null.
            filePath.mkdir();
        }
        //定义生成的路径
        String newsavePicPath = savePicPath + "test1.png";

        //定义生成的图片存储路径成字符串
        filePic = new File(newsavePicPath);
        //如果文件已存在就删除
        if (filePic.exists()) {
            // Any old test1.png is removed before the new bytes are written.
            filePic.delete();
        }

        //截取base64解码后数据中的指定区间
        byte[] pngByte = subBytes(Base64.decode(base64, Base64.DEFAULT), 333, 362);
        //选择输入流从buffer中读取数据，生成新的文件
        // Both streams are closed as the try ends, after a failed write too.
        try (InputStream in = new ByteArrayInputStream(pngByte);
             FileOutputStream out = new FileOutputStream(filePic)) {
            // Copies in 1024-byte chunks. The 362-byte slice fits in one read, so the loop writes
            // once and then reads -1.
            byte[] buf = new byte[1024];
            int len = -1;
            //从输入流中读取数据放入到buf中
            while ((len = in.read(buf)) != -1) {
                //输出buf中数据 （目的流数据）
                out.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            // Write errors are printed and the caller gets null, not the path of a missing or
            // partial file.
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            // Any other I/O error during the copy also gives null.
            return null;
        }
        // Reached only after the copy finished and both streams closed without error.
        return newsavePicPath;
    }

    // 获取指定区间内的数据
    public static byte[] subBytes(byte[] src, int begin, int count) {
        // The result has length count and holds src[begin] to src[begin+count-1]; begin 333 and
        // count 362 copy src[333] through src[694].
        byte[] bs = new byte[count];
        // No bounds check, so a src shorter than begin+count throws
        // ArrayIndexOutOfBoundsException; saveFileByBinary therefore needs at least 695 decoded
        // bytes.
        for (int i = begin; i < begin + count; i++) bs[i - begin] = src[i];
        return bs;
    }
}
