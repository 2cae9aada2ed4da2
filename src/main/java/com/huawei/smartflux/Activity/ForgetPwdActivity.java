/*
 * Resets a forgotten password in two round trips. The code button validates the phone number and
 * the new password pair, then requests an SMS code and starts a 60-second countdown that keeps the
 * button disabled. The id returned with that code is kept in codeID. The reset button validates
 * the form again and checks the six-character code. It then shows a loading dialog and sends
 * number, password, code and codeID. Because the validation methods fill the fields that the
 * network calls read, they must run before each request.
 */
package com.huawei.smartflux.Activity;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.CheckPhone;
import com.huawei.smartflux.Utils.LoadingDialogUtils;
import com.huawei.smartflux.Utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity {

    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.forget_et_account)
    EditText forgetEtAccount;
    @Bind(R.id.forget_et_one_pwd)
    EditText forgetEtOnePwd;
    @Bind(R.id.register_et_two_pwd)
    EditText registerEtTwoPwd;
    @Bind(R.id.forget_et_Code)
    EditText forgetEtCode;
    @Bind(R.id.forget_btn)
    Button forgetBtn;
    @Bind(R.id.forget_btn_code)
    Button forgetBtnCode;
    private String phoneNumber;
    private String pwd;
    private String pwdSecond;
    private String codePhone;
    /**
     * Holds errMsg from the last successful code request. It stays null until then, and doResetPwd
     * sends it as it stands.
     */
    private String codeID;
    /**
     * Created just before doResetPwd and closed on every response path of that request.
     */
    private Dialog dia;
    /**
     * Runs for 60,000 ms with a 1,000 ms tick, so the label shows the remaining whole seconds,
     * truncated by integer division. When it finishes, the label is reset and the button enabled
     * again.
     */
    private CountDownTimer mcountDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            forgetBtnCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            forgetBtnCode.setText("重新获取验证码");
            forgetBtnCode.setEnabled(true);
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_pwd);
        // Binding must follow setContentView so that the ids resolve, and the title is set only
        // after binding fills the field.
        ButterKnife.bind(this);
        whiteTitleTextMiddle.setText("忘记密码");
    }

    @Override
    public void initListener() {
        forgetBtnCode.setOnClickListener(this);
        forgetBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onInnerClick(View v) {
        switch (v.getId()) {
            case R.id.forget_btn_code:
                // A code request needs the whole form to pass, passwords included. The button is
                // disabled before the request, so it stays disabled until onFinish even when the
                // request fails.
                if (checkData()) {
                    forgetBtnCode.setEnabled(false);
                    getPhoneCode(phoneNumber);
                    mcountDownTimer.start();
                }
                break;
            case R.id.forget_btn:
                // The && short-circuits, so the code length is checked only after checkData passes
                // and at most one toast appears.
                if (checkData() && checkResetCotent()) {
                    dia = LoadingDialogUtils.createLoadingDialog(mContext, "");
                    doResetPwd();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the length is checked. For example, "12345" or "1234567" gives false with a toast,
     * while any six characters pass. The trimmed value is left in codePhone for doResetPwd.
     */
    private boolean checkResetCotent() {
        boolean isgo = true;
        codePhone = forgetEtCode.getText().toString().trim();
        if (codePhone.length() != 6) {
            isgo = false;
            ToastUtils.showToast(mContext, "请输入正确的验证码！");
        }
        return isgo;
    }

    private void doResetPwd() {
        Connect.getInstance().doResetPwd(this,phoneNumber, pwd, codePhone, codeID, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    // optString returns "" for a missing key, so a reply without errCode counts as
                    // a failure. The dialog is closed in the success, failure and parse-error
                    // branches alike.
                    if (json.optString("errCode").equals("0")) {
                        ToastUtils.showToast(mContext, "密码修改成功！");
                        LoadingDialogUtils.closeDialog(dia);
                        thisActivity.finish();
                    } else {
                        LoadingDialogUtils.closeDialog(dia);
                        ToastUtils.showToast(mContext, "密码修改失败，请重新尝试！");
                    }
                } catch (JSONException e) {
                    LoadingDialogUtils.closeDialog(dia);
                    ToastUtils.showToast(mContext, "密码修改失败，请重新尝试！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LoadingDialogUtils.closeDialog(dia);
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure with one toast: empty phone number,
     * number rejected by CheckPhone, empty password, password under 6 characters after trimming,
     * second entry not equal. The fields read before the failing check stay updated.
     */
    private boolean checkData() {
//      获得手机号 和两个密码
        phoneNumber = forgetEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(mContext, "请输入联通手机号！");
            return false;
        } else if (!CheckPhone.isChinaUnicomPhoneNum(phoneNumber)) {
            ToastUtils.showToast(mContext, "请输入正确的联通手机号！");
            return false;
        }
        pwd = forgetEtOnePwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(mContext, "密码不能为空！");
            return false;
        }
        if (pwd.length() < 6) {
            ToastUtils.showToast(mContext, "密码个数不能低于6位！");
            return false;
        }
        pwdSecond = registerEtTwoPwd.getText().toString().trim();
        if (!pwd.equals(pwdSecond)) {
            ToastUtils.showToast(mContext, "俩次密码需要一致！");
            return false;
        }
        return true;
    }

    private void getPhoneCode(String phoneNumber) {
        Connect.getInstance().getPhoneCode(this,phoneNumber, "2", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonOBJ = new JSONObject(response.body());
                    String errCode = jsonOBJ.optString("errCode");
                    // errCode "0" stores errMsg as the code id and "-1" reports that the account
                    // is not registered. Any other value shows a server-error toast, and a parse
                    // error only prints a stack trace.
                    if (errCode.equals("0")) {
                        codeID = jsonOBJ.optString("errMsg");
                    } else if (errCode.equals("-1")) {
                        ToastUtils.showToast(mContext, "还没有注册，先注册吧！");
                    } else {
                        ToastUtils.showToast(mContext, "服务器出错！请稍后再试试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching the button after the
        // activity is destroyed.
        mcountDownTimer.cancel();
    }
}
