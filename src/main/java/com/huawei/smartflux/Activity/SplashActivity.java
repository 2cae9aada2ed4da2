/*
 * Launch screen that checks the server for a new app version before moving on to MainActivity.
 * initData calls getUpData, whose response fills url, content, netVersionName and isFroce before
 * checkUpData compares version names. With no difference, or on a failed request, the two-second
 * countdown starts and its onFinish opens MainActivity. A mismatch shows a confirm dialog whose
 * confirm runs checkPer. Once write-storage permission is held, a forced update downloads the APK
 * in-app with a progress bar, while an optional one hands the download to DownloadAppUtils as the
 * countdown runs.
 */
package com.huawei.smartflux.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.Bean.UserDataBean;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.CustomView.ConfrimDialog;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.DownLoad.DownloadAppUtils;
import com.huawei.smartflux.Utils.LoadingDialogUtils;
import com.huawei.smartflux.Utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import qiu.niorgai.StatusBarCompat;

//开屏界面

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, OnProgressBarListener {

    @Bind(R.id.splash_btn_jump)
    Button splashBtnJump;
    @Bind(R.id.numberbar)
    NumberProgressBar numberbar;
    /**
     * Built on the first version mismatch and kept, so a failed in-app download can show the same
     * dialog again.
     */
    private ConfrimDialog dialog;
    private String url;
    private String content;
    private String netVersionName;
    /**
     * True only when the server's IS_MUST is "1"; it picks the in-app download path in checkPer
     * and onActivityResult and makes the skip button ignore clicks.
     */
    private boolean isFroce = false;
    /**
     * Target directory for new.apk, set in downLoadByOk only when external storage is mounted.
     */
    private String downApkFilePath;
    private Dialog loadingDiag;
    private UserDataBean userData;


    /**
     * Not started on creation; only the update-check paths start it. Besides the skip button, its
     * onFinish is the way to MainActivity.
     */
    private CountDownTimer mcountDownTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 1999 ms left shows "跳过(1s)".
            splashBtnJump.setText("跳过(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            splashBtnJump.setText("跳过(0s)");
            // Finishing after opening MainActivity takes the splash off the back stack, so Back
            // does not return here.
            openActivity(MainActivity.class);
            thisActivity.finish();

        }
    };


    @Override
    public void initView() {
        //任务被带到前台时直接关闭开屏界面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        userData = UserDataBean.getInstance();

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears FLAG_TRANSLUCENT_STATUS on a copy of the window's layout params; the
        // change applies only once setAttributes writes them back.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void initListener() {
        splashBtnJump.setOnClickListener(this);
        numberbar.setOnProgressBarListener(this);
    }

    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(thisActivity);
        getUpData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        numberbar.setMax(0);
    }

    /**
     * EasyPermissions calls this method again when the request with this code is granted, so the
     * download starts without code in onPermissionsGranted.
     */
    @AfterPermissionGranted(Constant.P_WRITE_EXTERNAL_STORAGE)
    private void checkPer() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // A forced update downloads here with progress shown; an optional one does not hold
            // the user back.
            if (isFroce) {
                downLoadByOk(url);
            } else {
                // The countdown keeps going to MainActivity while DownloadAppUtils takes the
                // download.
                mcountDownTimer.start();
                // 下载
                DownloadAppUtils.downloadForAutoInstall(thisActivity, url, "smartFlux", "正在下载。。。");
            }
        } else {
            // The answer comes back through onRequestPermissionsResult, which forwards it to
            // EasyPermissions.
            EasyPermissions.requestPermissions(this, "更新需要写的权限给我吧！", Constant.P_WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 版本更新
     **/
    private void getUpData() {
        Connect.getInstance().getVersionNumberAndOtherInfo(this, "0", new MyStringCallback(mContext) {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JSONObject jsonObj = new JSONObject(response.body());
                    String errCode = jsonObj.optString("errCode");
                    String errMsg = jsonObj.optString("errMsg");
                    // Only errCode "0" counts as success; any other value shows errMsg and still
                    // starts the countdown.
                    if (errCode.equals("0")) {
                        JSONObject jsonObject = jsonObj.optJSONObject("resultMap");
                        // Example: IS_MUST "1" sets isFroce true; "0", or a missing key read by
                        // optString as "", sets it false.
                        if (jsonObject.optString("IS_MUST").equals("1")) {
                            isFroce = true;
                        } else {
                            isFroce = false;
                        }
                        url = jsonObject.optString("VERSION_DOWN_URL");
                        content = jsonObject.optString("VERSION_INTRODUCE");
                        netVersionName = jsonObject.optString("VERSION_NAME");
                        // Called only after url, content and netVersionName are set, since the
                        // dialog and downloads read them.
                        checkUpData();

                    } else {
                        ToastUtils.showToast(thisActivity, errMsg);
                        mcountDownTimer.start();
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON is treated as a failed check, so the countdown
                    // still leads to MainActivity.
                    mcountDownTimer.start();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failure also lets the user through via the countdown.
                mcountDownTimer.start();
            }
        });
    }

    /**
     * 检查版本更新
     */
    private void checkUpData() {
        String localVersionName = AppUtils.getAppVersionName();
        // Plain string equality, not ordering: local "1.0.2" against server "1.0.1" also counts as
        // different, as does an empty VERSION_NAME.
        if (!localVersionName.equals(netVersionName)) {
            if (dialog == null) {
                // Cancel starts the countdown; confirm goes to checkPer for permission and
                // download.
                dialog = new ConfrimDialog(thisActivity, new MyInterFaceUtile.DialogCallBack() {
                    @Override
                    public void status(int status) {
                        switch (status) {
                            case Constant.Dia_CANCL://取消
                                mcountDownTimer.start();

                                break;
                            case Constant.Dia_CONFIRM:
                                checkPer();
                                break;
                        }
                    }
                }, isFroce);
                // Turns the two characters backslash and n in the server text into real line
                // breaks, so "a\nb" prints on two lines.
                dialog.setContent(content.replace("\\n", "\n"));
                // Not cancelable, so the Back key cannot close it without a choice that moves the
                // flow on.
                dialog.setCancelable(false);
                dialog.show();
            } else {
                dialog.show();
            }
        } else {
            mcountDownTimer.start();
        }

    }


    @Override
    public void onInnerClick(View v) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_btn_jump:
                // During a forced update the skip button does nothing. Otherwise cancelling the
                // timer stops its onFinish from opening MainActivity a second time.
                if (!isFroce) {
                    openActivity(MainActivity.class);
                    mcountDownTimer.cancel();
                    thisActivity.finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so onFinish does not open MainActivity or set text on the
        // button after the activity is gone.
        mcountDownTimer.cancel();
    }

    private String countTime(String time) {
        // 以天为单位计算距今的时间跨度
        long datNumber = TimeUtils.getTimeSpanByNow(time, TimeConstants.DAY);
        // getTimeSpanByNow gives whole days since time; 200 days returns "1", 500 returns "2", 800
        // returns "3".
        if (datNumber < 365l) { //小于一年
            return "1";
        } else if (datNumber > 365l && datNumber <= 730l) { //大于1<两年
            return "2";
        } else if (datNumber > 730l) { //大于2年
            return "3";
        }
        return "";
    }

    /**
     * 重写onRequestPermissionsResult方法
     *
     * @param requestCode  请求返回码
     * @param permissions  请求的权限列表
     * @param grantResults 请求的数据
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把申请权限的回调交由EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 申请权限成功回调函数
     *
     * @param requestCode 请求返回码
     * @param perms       请求成功的权限列表
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 下载由 @AfterPermissionGranted 的 checkPer 开始
    }


    /**
     * 申请权限失败回调函数
     *
     * @param requestCode 请求返回码
     * @param perms       权限列表
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Only a permanent denial opens the settings dialog. Returning from settings lands in
        // onActivityResult with DEFAULT_SETTINGS_REQ_CODE.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.permission_dialog_title)
                    .setRationale(R.string.permission_dialog_message)
                    .setNegativeButton("取消")
                    .setPositiveButton("去设置")
                    .build()
                    .show();


        }

    }

    /**
     * 从应用设置界面返回后的回调函数
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Repeats checkPer's branching without asking again, since the user just set the
        // permission by hand.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (isFroce) {
                    downLoadByOk(url);
                } else {
                    mcountDownTimer.start();
                    // 下载
                    DownloadAppUtils.downloadForAutoInstall(thisActivity, url, "smartFlux", "玩转流量");
                }
            } else {
                ToastUtils.showToast(thisActivity, "没有获取到");
            }

        }
    }

    public void downLoadByOk(String url) {
        // The bar and loading dialog show before the storage check, so the no-storage branch
        // closes the dialog again.
        numberbar.setVisibility(View.VISIBLE);
        loadingDiag = LoadingDialogUtils.createLoadingDialog(thisActivity, "正在下载");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//有SD卡
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();//找到SD路径
            // Example: with the storage root at /storage/emulated/0, the APK goes to
            // /storage/emulated/0/smartFlux/new.apk.
            downApkFilePath = filePath + File.separator + "smartFlux";//存放APK的路径
            DownloadAppUtils.deleteFile(downApkFilePath);
            OkGo.<File>get(url)
                    .execute(new FileCallback(downApkFilePath, "new.apk") {  //文件下载时，可以指定下载的文件目录和文件名
                        @Override
                        public void onSuccess(Response<File> response) {
                            if (downApkFilePath != null) {
                                numberbar.setMax(0);
                                numberbar.setVisibility(View.GONE);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                File file = new File(response.body().getPath());
                                //兼容7.0
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // setFlags replaces all flags, so it must come before
                                    // addFlags(FLAG_ACTIVITY_NEW_TASK). Reversed, the read grant
                                    // that lets the installer open the content URI would be lost.
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    Uri contentUri = FileProvider.getUriForFile(thisActivity, thisActivity.getPackageName() + ".fileprovider", file);
                                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                                } else {
                                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                }
                                // Needed because the context may not be in a task that can host
                                // the installer.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                thisActivity.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            ToastUtils.showToast(mContext, "下载失败，请重试");
                            // Shows the update dialog again so the user can retry.
                            dialog.show();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after both success and error, so the loading dialog closes
                            // either way.
                            LoadingDialogUtils.closeDialog(loadingDiag);
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            super.downloadProgress(progress);
                            numberbar.setMax((int) progress.totalSize);
                            // Adds the gap between downloaded bytes and shown progress, so the bar
                            // ends at currentSize. Example: bar at 300 and currentSize 500 gives
                            // an increment of 200, so the bar shows 500.
                            numberbar.incrementProgressBy((int) progress.currentSize - numberbar.getProgress());

                        }
                    });
        } else {
            LoadingDialogUtils.closeDialog(loadingDiag);
            ToastUtils.showToast(mContext, "没有内存卡");
            Log.i(TAG, "没有SD卡");
        }
    }

    @Override
    public void onProgressChange(int current, int max) {
        // Called by the bar, registered in initListener. Progress equal to max, e.g. 5000 of 5000
        // bytes, shows the completion toast.
        if (current == max) {
            ToastUtils.showToast(mContext, "下载完成!");
        }
    }

}
