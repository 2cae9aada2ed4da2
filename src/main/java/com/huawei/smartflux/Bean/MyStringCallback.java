/*
 * OkGo string callback base that shows a loading dialog when a request starts and closes it when
 * the request finishes. The dialog shows the given tips text, or a default text when none is
 * given. Touching outside the dialog does not cancel it. Subclasses still supply the response
 * handling.
 */
package com.huawei.smartflux.Bean;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.smartflux.Utils.LoadingDialogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.ref.WeakReference;

public abstract class MyStringCallback extends StringCallback {
    Context context;
    String tips;
    private final WeakReference reference;
    private Dialog dialog;

    public MyStringCallback(Context context) {
        reference = new WeakReference<>(context);
        this.context = context;
    }

    public MyStringCallback(Context context, String tips) {
        reference = new WeakReference<>(context);
        this.context = context;
        this.tips = tips;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // Null or empty tips both fall back to the default text.
        if (TextUtils.isEmpty(tips))
            dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中请稍后");
        else
            dialog = LoadingDialogUtils.createLoadingDialog(context, tips);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        super.onStart(request);
    }


    @Override
    public void onFinish() {
        // Closes the dialog created in onStart, which is expected to have run first.
        LoadingDialogUtils.closeDialog(dialog);
        super.onFinish();
    }

}
