/*
 * Base for screens that share one setup order. onCreate stores the context, the configSP
 * preferences and a class-name tag, and registers the activity with MyApplication. It then calls
 * initView, wires the title bar back arrow, and finally calls initListener and initData. The
 * activity is itself the click listener and passes every click to onInnerClick, and onDestroy
 * unregisters it. Helper methods start other screens and run an action only when the stored login
 * flag is set.
 */
package com.huawei.smartflux.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.ToastUtils;

/**
 * BaseActivity：onCreate 里依次调用 initView、initListener、initData，点击事件转给 onInnerClick
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Activity thisActivity;
    protected Context mContext;
    protected SharedPreferences configSP;
    protected String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        mContext = this;
        configSP = getSharedPreferences("configSP", Context.MODE_PRIVATE);
        TAG = getClass().getSimpleName();
        // Registered before initView so that MyApplication.finishActivity and finishAllActivity
        // can reach this screen; onDestroy removes it again.
        MyApplication.getInstance().addActivity(this);
        initView();
        // initView 里已经 finish 的界面不再继续
        if (isFinishing()) {
            return;
        }
        // 标题栏返回箭头
        View back = findViewById(R.id.white_title_iv_left);
        // Layouts without the white title bar return null here, so the arrow is optional.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Subclasses pass this activity to setOnClickListener and handle the clicks in
        // onInnerClick.
        onInnerClick(v);
    }

    abstract public void initView();

    abstract public void initListener();

    abstract public void initData();

    abstract public void onInnerClick(View v);

    public void openActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    //带bundle
    public void openActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivity(Class clazz, String key, String value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * 已登录则执行回调，否则打开登录界面
     */
    public void checkAndLogin(MyInterFaceUtile.DoCallBack callBack) {
        // Reads the isLogin flag from configSP on every call, so a login made on another screen
        // counts at once; when logged out the callback is dropped, not kept for after login.
        if (MyApplication.isLogin()) {
            callBack.doCallBack();
        } else {
            openActivity(LoginActivity.class);
            ToastUtils.showToast(mContext, "请先登录!");
        }
    }
}
