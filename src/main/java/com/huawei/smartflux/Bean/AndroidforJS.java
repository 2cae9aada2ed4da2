/*
 * Object handed to a web page's JavaScript so the page can drive the app. The page can open an app
 * activity by class name, optionally gated on login, close the hosting activity after recording a
 * jump type in Constant, and request the logged-in phone number. That number comes back through
 * the page function "showInfoFromJava".
 */
package com.huawei.smartflux.Bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.Utils.ToastUtils;
import com.just.library.AgentWeb;

public class AndroidforJS {
    private AgentWeb mAgentWeb;
    private Context context;

    public AndroidforJS(AgentWeb mAgentWeb, Context context) {
        this.mAgentWeb = mAgentWeb;
        this.context = context;
    }

    private String phoneNumber;

    // Opens an activity of this package by class name; "0" means no login is required
    @android.webkit.JavascriptInterface
    public void jsGoActivity(String className, String isNeedLogin) {
        if ("0".equals(isNeedLogin)) {
            Intent intent = null;
            try {
                // The name is appended to the package name with no separator, so className must
                // supply its own leading dot; an unknown class is only printed and nothing starts.
                intent = new Intent(context, Class.forName(context.getPackageName() + className));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            // Any value other than "0", null included, takes the login-gated path.
            if (MyApplication.isLogin()) {
                Intent intent = null;
                try {
                    intent = new Intent(context, Class.forName(context.getPackageName() + className));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            } else {
                ToastUtils.showToast(context,"请先登录吧！");
            }
        }
    }


    //web跳转tab
    @android.webkit.JavascriptInterface
    public void jsGoTab(String className,String webJmpType) {
        // className is ignored; the cast requires context to be an Activity and throws otherwise.
        Constant.isWebJump = webJmpType;
        ((Activity)context).finish();
    }

    @JavascriptInterface
    public void sendInfo() {
        // When no user is logged in the page receives no callback at all.
        if (MyApplication.isLogin()) {
            phoneNumber = MyApplication.getUserPhoneNumber();
            mAgentWeb.getJsEntraceAccess().quickCallJs("showInfoFromJava", phoneNumber);
        }

    }
}
