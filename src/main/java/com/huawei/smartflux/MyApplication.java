/*
 * Keeps a static reference to the Application, set in onCreate, so static helpers can read the
 * configSP preferences from anywhere, including the login flag and the stored phone number. It
 * also holds the activities that BaseActivity adds and removes, so screens can be closed by class
 * name or all at once.
 */
package com.huawei.smartflux;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化网络库和工具库，提供 configSP 读取和打开的 Activity 列表
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    // 通过 BaseActivity 注册的界面
    private List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.getInstance().init(this);
        com.blankj.utilcode.util.Utils.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static SharedPreferences getPreferences() {
        // Same file and mode as BaseActivity.configSP, so both read the same values; instance is
        // null until onCreate has run.
        return instance.getSharedPreferences("configSP", Context.MODE_PRIVATE);
    }

    /**
     * 按默认值的类型读取 configSP：Boolean 用 getBoolean，String 用 getString
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        SharedPreferences sp = getPreferences();
        // Any default that is not a Boolean is cast to String, so an Integer default throws
        // ClassCastException, and a null default takes the getString path.
        if (def instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) def));
        }
        return (T) sp.getString(key, (String) def);
    }

    public static boolean isLogin() {
        return getPreferences().getBoolean("isLogin", false);
    }

    public static String getUserPhoneNumber() {
        return getPreferences().getString("userAcount", "");
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭类名为 simpleClassName 的界面
     */
    public void finishActivity(String simpleClassName) {
        // Iterates over a copy, so the loop is not affected if the list changes while activities
        // finish.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().getSimpleName().equals(simpleClassName)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
