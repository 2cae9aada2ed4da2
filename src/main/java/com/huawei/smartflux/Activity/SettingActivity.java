/*
 * Shows the settings screen, a title bar with four entries and a logout button, and routes taps
 * either to another screen or to a logout flow. initView inflates the layout and binds the views,
 * and initListener registers the activity itself as click listener on the five tappable views.
 * onInnerClick switches on the clicked view's id. Logout asks for confirmation, then resets saved
 * account values in configSP, posts a LoginMessage on the default EventBus and finishes the
 * activity.
 */
package com.huawei.smartflux.Activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.huawei.smartflux.Activity.CenterActivity.AboutInfoActvity;
import com.huawei.smartflux.Activity.CenterActivity.ChangePwdActivity;
import com.huawei.smartflux.Activity.CenterActivity.FeedBackActivity;
import com.huawei.smartflux.Activity.CenterActivity.VersionInfoActivity;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.LoginMessage;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {


    /**
     * These ids must match the ones the view binder looks up; the fields stay null until
     * ButterKnife.bind has run.
     */
    @Bind(R.id.setting_ll_aboutInfo)
    LinearLayout settingLlAboutInfo;
    @Bind(R.id.setting_ll_versionInfo)
    LinearLayout settingLlVersionInfo;
    @Bind(R.id.setting_ll_changePwd)
    LinearLayout settingLlChangePwd;
    @Bind(R.id.setting_ll_feedback)
    LinearLayout settingLlFeedback;
    @Bind(R.id.setting_btn_loginout)
    Button settingBtnLoginout;

    @Bind(R.id.white_title_iv_left)
    ImageView whiteTitleIvLeft;
    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.white_title_iv_right)
    ImageView whiteTitleIvRight;
    @Bind(R.id.white_title_text_right)
    TextView whiteTitleTextRight;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
        // Binding has to follow setContentView, because the required ids are searched in the
        // inflated layout and would not be found before it.
        ButterKnife.bind(this);

        whiteTitleTextMiddle.setText("设置");
    }

    @Override
    public void initListener() {

        // Only these five views get the activity as listener; the title-bar views get none here,
        // so their ids never reach onInnerClick from this code.
        settingBtnLoginout.setOnClickListener(this);
        settingLlFeedback.setOnClickListener(this);
        settingLlChangePwd.setOnClickListener(this);
        settingLlVersionInfo.setOnClickListener(this);
        settingLlAboutInfo.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Resets stored login state. Each key that is present is overwritten with an empty string, or
     * with false for isLogin, rather than removed; a key that is absent stays absent. commit runs
     * before the toast and the event, so code reacting to the LoginMessage sees the cleared
     * values.
     */
    private void initAccout() {
        SharedPreferences.Editor editor = configSP.edit();
        if (configSP.contains("userAcount")) {
            editor.putString("userAcount", "");
        }
        if (configSP.contains("userPwd")) {
            editor.putString("userPwd", "");
        }
        if (configSP.contains("isLogin")) {
            editor.putBoolean("isLogin", false);
        }
        if (configSP.contains("OS_OCS")) {
            editor.putString("OS_OCS", "");
        }
        if (configSP.contains("innetStatus")) {
            editor.putString("innetStatus", "");
        }
        if (configSP.contains("wanNumber")) {
            editor.putString("wanNumber", "");
        }
        editor.commit();

        ToastUtils.showToast(thisActivity, "退出登录成功！");

        // Posts a LoginMessage carrying "login" on the default bus for any subscriber, then finish
        // closes this screen.
        EventBus.getDefault().post(new LoginMessage("login"));
        thisActivity.finish();
    }

    @Override
    public void onInnerClick(View v) {
        // The four entries open their screen directly. The logout button only opens a confirmation
        // dialog, and initAccout runs solely from that dialog's confirm handler.
        switch (v.getId()) {
            case R.id.setting_ll_aboutInfo:
                openActivity(AboutInfoActvity.class);
                break;
            case R.id.setting_ll_versionInfo:
                openActivity(VersionInfoActivity.class);
                break;
            case R.id.setting_ll_changePwd:
                openActivity(ChangePwdActivity.class);
                break;
            case R.id.setting_ll_feedback:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.setting_btn_loginout:
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确定退出吗?")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Cancel only dismisses the dialog; stored values are left
                                // unchanged.
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The dialog is dismissed first; initAccout then clears the
                                // account and finishes the activity.
                                sDialog.dismiss();
                                initAccout();
                            }
                        })
                        .show();
                break;
        }
    }
}
