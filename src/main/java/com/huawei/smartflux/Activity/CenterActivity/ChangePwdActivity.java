/*
 * Lets the signed-in user change the password. A tap on the confirm button runs checkData, which
 * validates the three inputs in order, opens a loading dialog and passes the stored account with
 * the old and new password to doAlterPwd. When the server answers errCode "0", initAccout blanks
 * the saved login entries and, three seconds later, closes this page and the settings page and
 * opens login. Any other answer, an unparsable body or a request error only closes the dialog. The
 * dialog field is shared across these steps so each path can close it.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.LoginMessage;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.LoadingDialogUtils;
import com.huawei.smartflux.Utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码页面
 */
public class ChangePwdActivity extends BaseActivity {


    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.chang_et_pre_pwd)
    EditText changEtPrePwd;
    @Bind(R.id.chang_et_aft_pwd1)
    EditText changEtAftPwd1;
    @Bind(R.id.chang_et_aft_pwd2)
    EditText changEtAftPwd2;
    @Bind(R.id.change_btn_sure)
    Button changeBtnSure;

    private Dialog dialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_pwd);
        // Must follow setContentView, since the binder looks the fields' views up in the inflated
        // layout; whiteTitleTextMiddle is null before this call.
        ButterKnife.bind(this);

        whiteTitleTextMiddle.setText("修改密码");
    }

    @Override
    public void initListener() {
        changeBtnSure.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onInnerClick(View v) {
        switch (v.getId()) {
            case R.id.change_btn_sure://确定修改　
                checkData();
                break;
            default:
                break;
        }
    }


    /**
     * 检测本地输入
     */
    private void checkData() {
        // Checks stop at the first failure, so only one toast shows: old password, new password,
        // confirmation, then equality after trimming; for example "abc" and "abc " match because
        // trim removes the trailing space.
        String prePwd = changEtPrePwd.getText().toString().trim();
        if (TextUtils.isEmpty(prePwd)) {
            ToastUtils.showToast(mContext, "原密码不能为空！");
        } else {
            String aftPwd1 = changEtAftPwd1.getText().toString().trim();
            if (TextUtils.isEmpty(aftPwd1)) {
                ToastUtils.showToast(mContext, "新密码不能为空！");
            } else {
                String aftPwd2 = changEtAftPwd2.getText().toString().trim();
                if (TextUtils.isEmpty(aftPwd2)) {
                    ToastUtils.showToast(mContext, "确认密码不能为空！");
                } else {
                    //检测两次输入是否一致
                    if (!aftPwd1.equals(aftPwd2)) {
                        ToastUtils.showToast(mContext, "你两次输入的密码不一致!");
                    } else {
                        //开始修改密码
                        String phoneNumber = configSP.getString("userAcount", "");
                        dialog = LoadingDialogUtils.createLoadingDialog(mContext, "");
                        doAlterPwd(phoneNumber, prePwd, aftPwd1, aftPwd2);
                    }
                }
            }
        }
    }

    /**
     * 申请修改密码请求
     *
     * @param phoneNumber
     * @param prePwd
     * @param aftPwd1     用户设置的新密码
     * @param aftPwd2     用户确认的新密码
     */
    private void doAlterPwd(String phoneNumber, String prePwd, String aftPwd1,
                            String aftPwd2) {

        // Only the confirmation entry is sent as the new password; checkData has already made it
        // equal to aftPwd1.
        Connect.getInstance().updataPwd(this, phoneNumber, prePwd, aftPwd2, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObj = new JSONObject(response.body());
                    String errCode = jsonObj.optString("errCode");
                    String errMsg = jsonObj.optString("errMsg");
                    // errMsg is toasted on both outcomes; on success the dialog stays open until
                    // the delayed step in initAccout closes it.
                    if (errCode.equals("0")) {
                        //修改成功，清除本地账号信息
                        initAccout();
                    } else {
                        LoadingDialogUtils.closeDialog(dialog);
                    }
                    //显示服务器返回的信息
                    ToastUtils.showToast(mContext, errMsg);
                } catch (JSONException e) {
                    // A body that is not JSON closes the dialog without any toast.
                    LoadingDialogUtils.closeDialog(dialog);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network or server failure only closes the dialog; no message is shown here.
                LoadingDialogUtils.closeDialog(dialog);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * 清空本地保存的账号信息，并跳转到登录页面
     */
    private void initAccout() {
        SharedPreferences.Editor edit = configSP.edit();
        // Each key is blanked only if it already exists, so no new entries are created; isLogin
        // becomes false and the other keys empty strings.
        if (configSP.contains("userAcount")) {
            edit.putString("userAcount", "");
        }
        if (configSP.contains("userPwd")) {
            edit.putString("userPwd", "");
        }
        if (configSP.contains("isLogin")) {
            edit.putBoolean("isLogin", false);
        }
        if (configSP.contains("OS_OCS")) {
            edit.putString("OS_OCS", "");
        }
        if (configSP.contains("innetStatus")) {
            edit.putString("innetStatus", "");
        }
        if (configSP.contains("wanNumber")) {
            edit.putString("wanNumber", "");
        }

        // commit writes synchronously, so the cleared values are stored before the login page
        // opens.
        edit.commit();

        ToastUtils.showToast(thisActivity, "修改密码成功！");

        // The three-second delay leaves the success toast visible before the page closes; the
        // Handler posts to the looper of the thread that creates it.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                LoadingDialogUtils.closeDialog(dialog);//需要先把loging取消
                //发送登录事件
                EventBus.getDefault().post(new LoginMessage("login"));
                //关闭本页面和设置页面，打开登录页面
                thisActivity.finish();
                MyApplication.getInstance().finishActivity("SettingActivity");
                openActivity(LoginActivity.class);

                LoadingDialogUtils.closeDialog(dialog);
            }
        }, 3000);
    }


}
