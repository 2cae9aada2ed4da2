/*
 * Shows the app's version screen. It asks the server for info of type "0" and keeps the download
 * URL, notes, version name and IS_MUST value in fields. It then lays out either the up-to-date
 * view or the update view, depending on whether the installed version name equals the server's.
 * The update button leads through a check for storage-write permission to DownloadAppUtils. The
 * download can start from three paths: a permission already held, EasyPermissions re-invoking the
 * annotated method after a grant, and the return from the app settings screen. The button is
 * enabled only after a response names a different version, which is also when urlAPK has been set.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.DownLoad.DownloadAppUtils;
import com.huawei.smartflux.Utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/*
 * 版本信息页面
 */
public class VersionInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.version_iv_icon)
    ImageView versionIvIcon;
    @Bind(R.id.version_title_name)
    TextView versionTitleName;
    @Bind(R.id.version_btn)
    Button versionBtn;
    @Bind(R.id.version_tv_new_version)
    TextView versionTvNewVersion;
    @Bind(R.id.version_ll_top)
    LinearLayout versionLlTop;
    @Bind(R.id.version_version_info)
    TextView versionVersionInfo;
    @Bind(R.id.version_ll_bottom)
    LinearLayout versionLlBottom;
    @Bind(R.id.version_tv_use)
    TextView versionTvUse;
    @Bind(R.id.version_iv_tips)
    ImageView versionIvTips;
    @Bind(R.id.version_tv_tips)
    TextView versionTvTips;
    @Bind(R.id.detail_line)
    View detailLine;
    /**
     * Set together with the other three fields only by a response with errCode "0"; every download
     * path reads it.
     */
    private String urlAPK;
    private String versionInfo;
    private String isMust;
    private String versionName;

    @Override
    public void initView() {
        setContentView(R.layout.activity_version_info);
        ButterKnife.bind(this);
        whiteTitleTextMiddle.setText("版本信息");
    }

    @Override
    public void initListener() {
        versionBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getVersionInfo();
    }

    private void getVersionInfo() {
        //类型，0：版本号信息，1客服信息
        Connect.getInstance().getVersionNumberAndOtherInfo(this, "0", new MyStringCallback(mContext) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");
                    String errMsg = jsonObject.optString("errMsg");
                    // Any errCode other than "0" shows the server's errMsg as a toast instead of
                    // updating the views.
                    if ("0".equals(errCode)) {
                        JSONObject dataOBJ = jsonObject.optJSONObject("resultMap");

                        urlAPK = dataOBJ.optString("VERSION_DOWN_URL");
                        versionInfo = dataOBJ.optString("VERSION_INTRODUCE");
                        versionName = dataOBJ.optString("VERSION_NAME");
                        isMust = dataOBJ.optString("IS_MUST");

                        refreshViewData();
                    } else {
                        ToastUtils.showToast(mContext, errMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void refreshViewData() {
        final String appVersionName = AppUtils.getAppVersionName();
        // Exact string equality decides the branch. Installed "1.2" against server "1.2.0" counts
        // as a new version, and so does an empty VERSION_NAME.
        if (appVersionName.equals(versionName)) {
            // In the up-to-date case, the notes section and the divider are hidden and the button
            // is disabled, so no download can be started.
            versionLlBottom.setVisibility(View.GONE);
            versionTvNewVersion.setText("玩转流量(" + appVersionName + ")");
            versionBtn.setEnabled(false);
            versionBtn.setText("已经是最新版");
            versionTitleName.setText("玩转流量（当前版本:" + appVersionName + ")");
            detailLine.setVisibility(View.GONE);
        } else {
            versionLlBottom.setVisibility(View.VISIBLE);
            versionTvNewVersion.setText("玩转流量(" + versionName + ")");
            versionBtn.setEnabled(true);
            versionBtn.setText("立即更新");
            versionVersionInfo.setVisibility(View.VISIBLE);
            // VERSION_INTRODUCE holds line breaks as a backslash followed by n. This replaces each
            // one with a real newline, so the text fix1\nfix2 shows on two lines.
            versionVersionInfo.setText(versionInfo.replace("\\n", "\n"));
            versionTitleName.setText("玩转流量（当前版本:" + appVersionName + ")");
            versionTvUse.setText("玩转流量（" + appVersionName + ")");
        }
    }

    @Override
    public void onInnerClick(View v) {
        switch (v.getId()) {
            case R.id.version_btn:
                checkDownLoadPermission();
                break;
        }
    }

    /**
     * Once the request with code P_WRITE_EXTERNAL_STORAGE is fully granted, EasyPermissions calls
     * this method again. A grant in the system dialog therefore starts the download without a
     * second tap.
     */
    @AfterPermissionGranted(Constant.P_WRITE_EXTERNAL_STORAGE)
    private void checkDownLoadPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            DownloadAppUtils.downloadForAutoInstall(thisActivity, urlAPK, "smartFlux", "正在下载。。。");
        } else {
            // EasyPermissions shows the rationale text before the system dialog when needed. The
            // user's answer comes back through onRequestPermissionsResult below.
            EasyPermissions.requestPermissions(this, "更新需要写的权限给我吧！", Constant.P_WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * After a grant, the download is started by the annotated checkDownLoadPermission, not here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown for any denied request in this activity, whatever its request code.
        ToastUtils.showToast(thisActivity, "没有获取到,无法更新！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and reruns the annotated method. Without this line, none of those
        // calls happen.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the app settings screen, where storage access may have been
        // changed by hand. The permission is therefore checked again rather than assumed.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DownloadAppUtils.downloadForAutoInstall(thisActivity, urlAPK, "smartFlux", "正在下载。。。");
            } else {
                ToastUtils.showToast(thisActivity, "没有获取到,无法更新！");
            }
        }
    }
}
