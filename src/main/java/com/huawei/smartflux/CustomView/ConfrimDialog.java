/*
 * A modal yes/no dialog built from the dialog_confirm layout. Each button reports
 * Constant.Dia_CONFIRM or Constant.Dia_CANCL to the DialogCallBack given to the constructor, then
 * cancels the dialog. In force mode the cancel button and its divider are hidden, so confirming is
 * the only button choice. The views exist once the constructor returns, so setContent and
 * setConfrimMsg can be called before showing.
 */
package com.huawei.smartflux.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;

/**
 * 自定义dialog确认
 */

public class ConfrimDialog extends Dialog {
    private Context context;
    private TextView cancle;
    private TextView sure;
    private TextView content;
    /**
     * Unboxed in initView, so the constructor must not receive null here.
     */
    private Boolean isForce;
    private MyInterFaceUtile.DialogCallBack callBack;

    public ConfrimDialog(@NonNull Context context, MyInterFaceUtile.DialogCallBack callBack, Boolean isFroce) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.callBack = callBack;
        this.isForce = isFroce;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dView = inflater.inflate(R.layout.dialog_confirm, null);
        View line = dView.findViewById(R.id.line);
        content = (TextView) dView.findViewById(R.id.dialog_confirm_content);
        cancle = (TextView) dView.findViewById(R.id.dialog_confirm_cancle);
        sure = (TextView) dView.findViewById(R.id.dialog_confirm_sure);
        //强制时隐藏取消按钮
        if (isForce) {
            cancle.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            cancle.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before cancel(), so it fires while the dialog is still open.
                callBack.status(Constant.Dia_CANCL);
                cancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.status(Constant.Dia_CONFIRM);
                cancel();
            }
        });
        setContentView(dView);
    }

    /**
     * 设置确认按钮文字
     *
     * @param msg
     */
    public void setConfrimMsg(String msg) {
        // Only changes the confirm label; the callback code stays Constant.Dia_CONFIRM.
        sure.setText(msg);
    }

    /**
     * 设置展示信息
     *
     * @param msg
     */
    public void setContent(String msg) {

        content.setText(msg);

    }

}
