/*
 * Registers a new account from a phone number, a password entered twice, an optional referrer
 * number and an SMS code. The code button validates the phone and passwords with checkData,
 * requests a code and starts a one-minute countdown that keeps the button disabled; the reply to
 * the code request supplies codeID. The register button runs checkData and then checkPreRegister,
 * and sends everything to the server only if both pass. Both checks store the trimmed inputs in
 * fields, so doRegister sends the values validated on that press.
 */
package com.huawei.smartflux.Activity;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.CustomView.AdjustSelfTextView;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.CheckPhone;
import com.huawei.smartflux.Utils.LoadingDialogUtils;
import com.huawei.smartflux.Utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity
{
    @Bind(R.id.white_title_iv_left)
    ImageView whiteTitleIvLeft;
    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.white_title_iv_right)
    ImageView whiteTitleIvRight;
    @Bind(R.id.white_title_text_right)
    TextView whiteTitleTextRight;
    @Bind(R.id.register_et_account)
    EditText registerEtAccount;
    @Bind(R.id.register_et_one_pwd)
    EditText registerEtOnePwd;
    @Bind(R.id.register_et_two_pwd)
    EditText registerEtTwoPwd;
    @Bind(R.id.register_et_Code)
    EditText registerEtCode;
    @Bind(R.id.textView2)
    AdjustSelfTextView textView2;
    @Bind(R.id.register_btn_register)
    Button registerBtnRegister;
    @Bind(R.id.register_code_btn)
    Button registerCodeBtn;
    @Bind(R.id.register_et_person)
    EditText registerEtPerson;
    private String recommendPerson;
    /**
     * These fields are filled by checkData and checkPreRegister on each press; codeID instead
     * comes from the last successful code request.
     */
    private String phoneNumber = "";
    private String pwd = "";
    private String pwdSecond = "";
    private String codeID = "";
    private String phoneCode = "";
    private Dialog dialog;

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        whiteTitleTextMiddle.setText("注册");
    }

    @Override
    public void initListener()
    {
        registerCodeBtn.setOnClickListener(this);
        registerBtnRegister.setOnClickListener(this);
    }

    @Override
    public void initData()
    {
    }

    @Override
    public void onInnerClick(View v)
    {
        switch (v.getId())
        {
            case R.id.register_code_btn:
                //认证填写数据是否正确
                if (checkData())
                {
                    // The button is disabled before the request and re-enabled only by the timer's
                    // onFinish, so even after a failed request the user waits the full minute.
                    registerCodeBtn.setEnabled(false);
                    getPhoneCode(phoneNumber);
                    mcountDownTimer.start();
                }
                break;
            case R.id.register_btn_register:
                // && stops after a failed checkData, so at most one error toast is shown per
                // press.
                if (checkData() && checkPreRegister())
                {
                    doRegister();
                }
                break;
        }
    }

    /**
     * 认证注册信息
     */
    public boolean checkPreRegister()
    {
        boolean valid = false;
        recommendPerson = registerEtPerson.getText().toString().trim();
        // The referrer is optional: an empty field passes, and a non-empty one must be a Unicom
        // number.
        if (!TextUtils.isEmpty(recommendPerson)
                && !CheckPhone.isChinaUnicomPhoneNum(recommendPerson))
        {
            ToastUtils.showToast(mContext, "请输入正确的推荐人联通手机号！");
        } else
        {
            phoneCode = registerEtCode.getText().toString().trim();
            // An empty code also passes; a non-empty one must be exactly six characters, so
            // "12345" is rejected.
            if (!TextUtils.isEmpty(phoneCode) && phoneCode.length() != 6)
            {
                ToastUtils.showToast(mContext, "请输入正确的6位验证码");
            } else
            {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * 注册账号
     */
    private void doRegister()
    {
        // The loading dialog is kept in a field so the callbacks below can close it.
        dialog = LoadingDialogUtils.createLoadingDialog(mContext, "");
        Connect.getInstance().doRegister(this, phoneNumber, pwd, recommendPerson, codeID, phoneCode, new MyStringCallback(mContext)
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                // The dialog is closed before parsing, so it disappears whatever the reply says.
                LoadingDialogUtils.closeDialog(RegisterActivity.this.dialog);
                try
                {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");
                    String errMsg = jsonObject.optString("errMsg");
                    // errCode "0" means success and closes this screen; any other code shows the
                    // server's errMsg.
                    if (errCode.equals("0"))
                    {
                        ToastUtils.showToast(mContext, "注册成功赶快登陆吧！");
                        thisActivity.finish();
                    } else
                    {
                        ToastUtils.showToast(mContext, errMsg);
                    }
                } catch (JSONException e)
                {
                    LoadingDialogUtils.closeDialog(RegisterActivity.this.dialog);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                // A failed request also closes the dialog, after MyStringCallback's own error
                // handling runs.
                LoadingDialogUtils.closeDialog(RegisterActivity.this.dialog);
            }
        });
    }

    /**
     * 认证填写数据是否正确
     */
    private boolean checkData()
    {
        boolean valid = false;
        phoneNumber = registerEtAccount.getText().toString().trim();
        // The checks run in order and stop at the first failure: phone empty, phone not a Unicom
        // number, password empty, password shorter than 6, then the two entries differing.
        if (TextUtils.isEmpty(phoneNumber))
        {
            ToastUtils.showToast(mContext, "请输入联通手机号！");
        } else if (!CheckPhone.isChinaUnicomPhoneNum(phoneNumber))
        {
            ToastUtils.showToast(mContext, "请输入正确的联通手机号！");
        } else
        {

            pwd = registerEtOnePwd.getText().toString().trim();
            if (TextUtils.isEmpty(pwd))
            {
                ToastUtils.showToast(mContext, "密码不能为空！");
            } else if (pwd.length() < 6)
            {
                ToastUtils.showToast(mContext, "密码个数不能低于6位！");
            } else
            {
                // Both entries are trimmed before the comparison, so trailing spaces do not cause
                // a mismatch.
                pwdSecond = registerEtTwoPwd.getText().toString().trim();
                if (!pwd.equals(pwdSecond))
                {
                    ToastUtils.showToast(mContext, "俩次密码需要一致！");
                } else
                {
                    valid = true;
                }
            }
        }
        return valid;
    }


    private void getPhoneCode(String phoneNumber)
    {
        // This uses a plain StringCallback, so the only error handling added here is the toast in
        // onError below.
        Connect.getInstance().getPhoneCode(this, phoneNumber, "1", new StringCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                try
                {
                    JSONObject jsonOBJ = new JSONObject(response.body());
                    String errCode = jsonOBJ.optString("errCode");
                    String errMsg = jsonOBJ.optString("errMsg");
                    // "-1" shows the server's message, "0" stores the code ID, and any other code
                    // is ignored.
                    if (errCode.equals("-1"))
                    {
                        ToastUtils.showToast(mContext, errMsg);
                    } else if (errCode.equals("0"))
                    {
                        // on success the code id is delivered in errMsg
                        codeID = jsonOBJ.optString("errMsg");
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                ToastUtils.showToast(mContext, "获取验证码失败请稍后再试");
            }
        });
    }

    /**
     * Runs for 60 000 ms in ticks of 1 000 ms. It is created with the activity but touches
     * registerCodeBtn only once started, which happens after binding.
     */
    private CountDownTimer mcountDownTimer = new CountDownTimer(1 * 60 * 1000, 1000)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
            // Shows whole seconds left; for example, 59 400 ms remaining gives (59s), because the
            // division truncates.
            registerCodeBtn.setText("重新获取"
                    + "("
                    + millisUntilFinished / 1000
                    + "s)");
        }

        @Override
        public void onFinish()
        {
            registerCodeBtn.setText("重新获取验证码");
            // Re-enables the button that the code press disabled.
            registerCodeBtn.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops later ticks from updating the button of a destroyed activity.
        mcountDownTimer.cancel();
    }


}
