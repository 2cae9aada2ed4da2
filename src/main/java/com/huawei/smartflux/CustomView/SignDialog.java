/*
 * A dialog with the SignDialog style whose content is a view the caller supplies whole. initView
 * only installs that view and finds no child views, so the text field and callback are never set
 * in the code here.
 */
package com.huawei.smartflux.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;

/**
 * 自定义签到dialog
 */

public class SignDialog extends Dialog {
    private Context context;
    private TextView content;
    private MyInterFaceUtile.DialogCallBack callBack;

    public SignDialog(@NonNull Context context, View view) {
        super(context, R.style.SignDialog);
        this.context = context;
        this.callBack = callBack;
        initView(view);
    }

    private void initView(View dView) {
        setContentView(dView);
    }


    /**
     * 设置展示信息
     *
     * @param msg
     */
    public void setContent(String msg) {
        // content is not assigned anywhere in this class.
        content.setText(msg);
    }
}
