/*
 * Builds a loading dialog in code, with a spinner above the message in a padded vertical layout,
 * and shows it at once. closeDialog dismisses it only while it is showing, so a null or closed
 * dialog is ignored.
 */
package com.huawei.smartflux.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：创建后即显示，由调用方 closeDialog() 关闭
 */
public class LoadingDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20dp converted to pixels, for example 60 px at density 3.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(msg);
        layout.addView(tv);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        // Taps outside do not close it, but the back key still can, because setCancelable keeps
        // its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
