/*
 * A dialog that asks for an optional referrer phone number and reports the choice through
 * DialogCallBack. Cancel reports Constant.Dia_CANCL and closes. Confirm goes through
 * checkPhoneNumber, which only closes and reports Constant.Dia_CONFIRM when the field is empty or
 * passes the China Unicom check. Otherwise it shows a toast and stays open. The caller reads the
 * entered number with getRecommendPhone from its callback.
 */
package com.huawei.smartflux.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.CheckPhone;
import com.huawei.smartflux.Utils.ToastUtils;

/**
 * 自定义dialog接受推荐码
 */

public class EditDialog extends Dialog {
    private Context context;
    private TextView cancle;
    private TextView sure;
    private EditText editText;
    private TextView tipsText;
    private MyInterFaceUtile.DialogCallBack callBack;

    public EditDialog(@NonNull Context context, MyInterFaceUtile.DialogCallBack callBack) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.callBack = callBack;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dView = inflater.inflate(R.layout.dialog_edit, null);
        cancle = (TextView) dView.findViewById(R.id.dialog_confirm_cancle);
        sure = (TextView) dView.findViewById(R.id.dialog_confirm_sure);
        tipsText = (TextView) dView.findViewById(R.id.dialog_tv_tips);
        editText = (EditText) dView.findViewById(R.id.dialog_ed_content);
        // Brings up the phone keypad; the number's format is still checked only on confirm.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.status(Constant.Dia_CANCL);
                cancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before checking, so input of only spaces counts as empty and is
                // accepted.
                checkPhoneNumber(editText.getText().toString().trim());
            }
        });
        setContentView(dView);
    }


    /**
     * 校验推荐人是否有
     *
     * @param phoneNumber
     */
    public void checkPhoneNumber(String phoneNumber) {

        // An empty number is a valid confirm, meaning no referrer.
        if (TextUtils.isEmpty(phoneNumber)) {
            callBack.status(Constant.Dia_CONFIRM);
            cancel();
        } else {
            //检验是否联通号码
            if (CheckPhone.isChinaUnicomPhoneNum(phoneNumber)) {
                callBack.status(Constant.Dia_CONFIRM);
                cancel();
            } else {
                // The dialog stays open and no callback fires, so the user can correct the number
                // or cancel.
                ToastUtils.showToast(context, "请输入正确的联通号码!");
            }
        }
    }

    /**
     * 得到输入框里的文字信息
     *
     * @return
     */
    public String getRecommendPhone() {
        // Trimmed the same way as in checkPhoneNumber, so the value matches what was checked. It
        // can be read in the Dia_CONFIRM callback; an empty string means no referrer.
        return editText.getText().toString().trim();
    }

    /**
     * 设置信息
     *
     * @param msg
     */
    public void setTips(String msg) {
        tipsText.setText(msg);
    }


}
