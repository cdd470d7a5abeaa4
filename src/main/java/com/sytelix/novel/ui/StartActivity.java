package com.sytelix.novel.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.MainActivity;
import com.sytelix.novel.R;
import com.sytelix.novel.interfaces.StartView;
import com.sytelix.novel.presenter.StartPresenter;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Splash screen. It asks for phone-state and storage permissions, then after a delay routes either
 * to the guide or to the main screen.
 */
public class StartActivity extends BaseActivity<StartView, StartPresenter> implements StartView,
        EasyPermissions.PermissionCallbacks {
    private Handler handler = new Handler();
    String PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能";
    public final int PERMISSION_STORAGE_CODE = 10001;
    String[] PERMS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    protected void init(Bundle savedInstanceState) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        checkPerm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected StartPresenter createPresenter() {
        return new StartPresenter();
    }


    /**
     * EasyPermissions calls this method again once every permission from the
     * PERMISSION_STORAGE_CODE request is granted, and that call posts the start.
     */
    @AfterPermissionGranted(PERMISSION_STORAGE_CODE)
    private void checkPerm() {
        String[] perms = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Resolves the hosts and the visitor token while the splash shows.
            presenter.getHost();
            // The start runs after a 1500 ms splash delay, on the handler created with this
            // activity; onDestroy drops it if the splash closes first.
            handler.postDelayed(start, 1500);
        } else {
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result to EasyPermissions, which dispatches to onPermissionsGranted/Denied
        // and to the annotated checkPerm.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial closes the splash. If the user chose not to be asked again, a dialog pointing
        // to the app settings is shown instead, and the splash stays open for its result.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Do something after user returned from app settings screen, like showing a Toast.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // Success here is judged against PERMS, the permissions checkPerm requests; the start
            // then goes on as after a grant.
            if (EasyPermissions.hasPermissions(this, PERMS)) {
                Toast.makeText(this, "权限申请成功!", Toast.LENGTH_SHORT).show();
                checkPerm();
            } else {
                Toast.makeText(this, "权限申请失败!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(start);
        super.onDestroy();
    }


    /**
     * The first-run flag in preferences picks the guide over the main screen. A boolean reads
     * false until saved, so the flag records that the guide was shown and is set as it opens:
     * the guide shows on the first run only. finish() keeps the splash out of the back stack.
     */
    private Runnable start = () -> {
        if (!PreferencesHelper.getBooleanData("GUIDE_SHOWN")) {
            PreferencesHelper.saveBooleanData("GUIDE_SHOWN", true);
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    };
}
