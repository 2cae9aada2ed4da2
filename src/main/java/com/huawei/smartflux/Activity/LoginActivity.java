/*
 * Signs a user in. checkParam trims and checks the two inputs, then doLogin sends them. On success
 * doLogin stores the account, network type and tenure status in configSP and the UserDataBean
 * singleton, requests the score total, posts a LoginMessage on EventBus and finishes. The title
 * bar's right text opens registration and the link opens password reset. initData focuses the
 * account field and opens the keyboard after a 200 ms delay.
 */
package com.huawei.smartflux.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.LoginMessage;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.Bean.UserDataBean;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    @Bind(R.id.white_title_iv_left)
    ImageView whiteTitleIvLeft;
    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.white_title_text_right)
    TextView whiteTitleTextRight;
    @Bind(R.id.login_et_account)
    EditText loginEtAccount;
    @Bind(R.id.login_et_pwd)
    EditText loginEtPwd;
    @Bind(R.id.login_btn_login)
    Button loginBtnLogin;
    @Bind(R.id.login_tv_forgetPWD)
    TextView loginTvForgetPWD;
    private String userAcount;
    private String userPwd;
    private int i = -1;
    private UserDataBean userBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
        loginTvForgetPWD.setOnClickListener(this);
        whiteTitleTextRight.setOnClickListener(this);
        loginBtnLogin.setOnClickListener(this);
    }

    @Override
    public void initData() {
        whiteTitleTextMiddle.setText("登录");
        whiteTitleTextRight.setText("注册");
        whiteTitleTextRight.setVisibility(View.VISIBLE);
        // A shared singleton; the login success path writes the session fields into it.
        userBean = UserDataBean.getInstance();
        loginEtAccount.setFocusable(true);
        loginEtAccount.setFocusableInTouchMode(true);
        loginEtAccount.requestFocus();
        //弹出键盘
        final Timer timer = new Timer();
        // The keyboard request runs once on the Timer's thread after 200 ms, and the timer cancels
        // itself after that run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(loginEtAccount, 0);
                timer.cancel();
            }
        }, 200);
    }

    @Override
    public void onInnerClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv_forgetPWD:
                openActivity(ForgetPwdActivity.class);
                break;
            case R.id.login_btn_login:
                checkParam();
                break;
            case R.id.white_title_text_right:
                openActivity(RegisterActivity.class);
                break;
            default:
                break;
        }
    }

    // 检查账号和密码
    private void checkParam() {
        userAcount = loginEtAccount.getText().toString().trim();
        userPwd = loginEtPwd.getText().toString().trim();
        // Only emptiness after trimming is checked here, so the account format is left to the
        // server.
        if (TextUtils.isEmpty(userAcount)) {
            ToastUtils.showToast(thisActivity, "账号不能为空！");
        } else if (TextUtils.isEmpty(userPwd)) {
            ToastUtils.showToast(thisActivity, "密码不能为空！");
        } else {
            doLogin(userAcount, userPwd);
        }
    }

    // 用户请求登录
    private void doLogin(final String userAcount, final String userPwd) {
        Connect.getInstance().loginMethod(thisActivity, userAcount, userPwd, new MyStringCallback(mContext, "登录中...") {
            private String errMsg;

            @Override
            public void onSuccess(Response<String> response) {
                // An empty body is ignored without any message. A body that fails to parse only
                // prints a stack trace.
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        final JSONObject responseOBJ = new JSONObject(response.body());
                        String errCode = responseOBJ.optString("errCode");
                        errMsg = responseOBJ.optString("errMsg");
                        JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                            @Override
                            public void errCode_Success() {
                                ToastUtils.showToast(thisActivity, "登录成功！");
                                JSONObject resultMap = responseOBJ.optJSONObject("resultMap");
                                String OS_OCS = resultMap.optString("OS_NET_TYPE");
                                // Appending " 00:00:00" turns a date-only value such as 2020-01-01
                                // into a full date-time string for countTime.
                                String OS_INNET_DATE = resultMap.optString("OS_INNET_DATE") + " 00:00:00";
                                String innetStatus = countTime(OS_INNET_DATE);
                                // commit writes synchronously. Any saved password is removed, so
                                // the password is kept only in memory on userBean.
                                SharedPreferences.Editor editor = configSP.edit();
                                editor.putString("userAcount", userAcount).
                                        putString("OS_OCS", OS_OCS).
                                        putString("innetStatus", innetStatus).
                                        remove("userPwd").
                                        putBoolean("isLogin", true).commit();
                                userBean.isLogin = true;
                                userBean.userPhon = userAcount;
                                userBean.userPwd = userPwd;
                                userBean.setNetType(innetStatus);
                                userBean.setOcsType(OS_OCS);
                                // getScoreTotal reads the userAcount field, which checkParam set
                                // before this request.
                                getScoreTotal();
                                EventBus.getDefault().post(new LoginMessage("login"));
                                thisActivity.finish();
                            }

                            @Override
                            public void errCode_Err() {
                                ToastUtils.showToast(mContext, errMsg);
                            }
                        });
                        i = -1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * TimeUtils.getTimeSpanByNow gives the time from now to the date in days, so the sign is
     * flipped to count elapsed days. For example, 100 days gives "1", 400 gives "2" and 800 gives
     * "3". The three ranges cover every long value, so "" is never returned.
     */
    private String countTime(String OS_INNET_DATE) {
        String status = "";
        long datNumber = -TimeUtils.getTimeSpanByNow(OS_INNET_DATE, TimeConstants.DAY);//入网时长
        if (datNumber <= 365) {//新客
            status = "1";
        } else if (365 < datNumber && datNumber <= 730) {//老客
            status = "2";
        } else if (datNumber > 730) {//高龄
            status = "3";
        }
        return status;
    }

    // 获取积分信息
    private void getScoreTotal() {
        Connect.getInstance().getScoreTotal(this, userAcount, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    final JSONObject jsonOBJ = new JSONObject(response.body());
                    String errCode = jsonOBJ.optString("errCode");
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            // Only the part of errMsg before the first "~" is stored. For example,
                            // "120~5" stores "120", an errMsg without "~" is stored whole, and an
                            // empty errMsg stores "". Error codes are ignored.
                            String[] split = jsonOBJ.optString("errMsg").split("~");
                            String wanNumber = split[0];
                            configSP.edit().putString("wanNumber", wanNumber).commit();
                        }

                        @Override
                        public void errCode_Err() {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
