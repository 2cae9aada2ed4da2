/*
 * Drives the home page's five configurable activity slots from server data. The constructor stores
 * the slot views and immediately requests the configuration; on a successful reply the rows array
 * is kept in dataArr and applied to the slots by position, so row i styles dataView entry i.
 * Clicks reach sortOnClick, which maps the clicked view id to a row index and, from that row's
 * flags, opens a native screen by class name, a web page, the login screen, or switches
 * MainActivity's tab. Clicks before a successful reply do nothing because dataArr is still null.
 */
package com.huawei.smartflux.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.Activity.MainActivity;
import com.huawei.smartflux.Activity.WebwebActivity;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSortFive {
    /**
     * Used only to click its exchange tab view and set its jump target for one named activity.
     */
    MainActivity mainActivity;
    /**
     * Null until a successful reply arrives; sortFiveOnclick reads rows from it by slot index.
     */
    JSONArray dataArr;
    Context context;
    /**
     * Refilled from the stored account each time a login-required web page is opened.
     */
    private String phoneNumber;
    /**
     * Indexed in parallel with the server rows, so it needs at least as many entries as rows
     * arrive.
     */
    ArrayList<HomeView> dataView;
    /**
     * Hidden as a whole when the second row's state is not "3".
     */
    LinearLayout llFour;
    public HomeSortFive(Context context, ArrayList<HomeView> dataView,
                        LinearLayout llFour, MainActivity mainActivity) {
        this.context = context;
        this.dataView = dataView;
        this.llFour = llFour;
        this.mainActivity = mainActivity;
        // Called last so the reply callback finds context, dataView and llFour already assigned.
        init();
    }

    public void init() {
        getFiveChangeInfo( );

    }

    private void getFiveChangeInfo() {
        Connect.getInstance().getFiveChangeInfo(this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that is not JSON is only logged; nothing changes on screen.
                    JSONObject jsonObject = new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");
                    String errMsg = jsonObject.optString("errMsg");
                    // Any code other than "0" shows errMsg as a toast and leaves dataArr as it
                    // was.
                    if (errCode.equals("0")) {
                        JSONArray dataArr = jsonObject.optJSONArray("rows");
                        // Stored before layout so later clicks can read each row's link and login
                        // flags; a missing rows key gives null, which both readers skip.
                        HomeSortFive.this.dataArr = dataArr;
                        // 排序后布局
                        sortFiveModule(dataArr);
                    } else {
                        ToastUtils.showToast(context, errMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 循环遍历排序5个view的属性
     *
     * @param dataArr
     */
    private void sortFiveModule(JSONArray dataArr) {
        if (dataArr != null) {
            for (int i = 0; i < dataArr.length(); i++) {
                HomeView homeView = dataView.get(i);
                JSONObject jsonObj = dataArr.optJSONObject(i);
                String viewStatus = jsonObj.optString("ACTIVITY_STATE");
                String viewName = jsonObj.optString("ACTIVITY_NAME");
                String viewImageUrl = jsonObj.optString("ACTIVITY_IMG_URL");
                // An empty state leaves the slot untouched, as does a state other than "3" in any
                // row but the second.
                if (!TextUtils.isEmpty(viewStatus)) {
                    // State "3" shows the container, the Glide-loaded ACTIVITY_IMG_URL image and
                    // the ACTIVITY_NAME label, skipping whichever of these views is null.
                    if (viewStatus.equals("3")) {
                        if (homeView.linearLayout != null) {
                            homeView.linearLayout.setVisibility(View.VISIBLE);
                        }
                        if (homeView.imageView != null) {
                            homeView.imageView.setVisibility(View.VISIBLE);
                            Glide.with(context).load(viewImageUrl)
                                    .into(homeView.imageView);
                        }
                        if (homeView.textView != null) {
                            homeView.textView.setVisibility(View.VISIBLE);
                            homeView.textView.setText(viewName);
                        }
                    } else {
                        // Stopping here means rows after the second are never shown once the group
                        // is hidden.
                        if (i == 1) {
                            llFour.setVisibility(View.GONE);
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * 中间限时购点击状态处理
     */
    private void sortFiveOnclick(int i) {
        if (dataArr != null) {
            JSONObject jsonObject = dataArr.optJSONObject(i);
            String clazz = jsonObject.optString("ANDROID_CLASS");
            String webUrl = jsonObject.optString("ANDROID_WEB_URL");
            String webTitle = jsonObject.optString("ACTIVITY_NAME");
            String isWeb = jsonObject.optString("IS_WEB");
            String isLogin = jsonObject.optString("IS_LOGIN_DO");

            // An empty IS_WEB flag makes the click do nothing.
            if (!TextUtils.isEmpty(isWeb)) {
                // IS_WEB "0" opens a native screen; any other non-empty value opens
                // ANDROID_WEB_URL in WebwebActivity.
                if (isWeb.equals("0")) {// 去原生界面
                    // This one activity name switches MainActivity to its exchange tab and passes
                    // Constant.TAB_EXCHANGE_SCORE_TIME to setJump instead of starting an activity.
                    if ("限时抢购".equals(webTitle)) {
                        mainActivity.homeLlExchange.performClick();
                        mainActivity.setJump(true,Constant.TAB_EXCHANGE_SCORE_TIME);
                    } else {
                        // IS_LOGIN_DO "0" skips the login check; any other value, empty included,
                        // requires login.
                        if ("0".equals(isLogin)) {// 不需要登陆
                            goNextActivity(clazz, false);
                        } else {
                            goNextActivity(clazz, true);
                        }
                    }
                } else {// 去web界面
                    if ("0".equals(isLogin)) {// 不需要登陆
                        goWebActivity(webUrl, webTitle, false);
                    } else {

                        // The web branch checks login here, whereas the native branch leaves the
                        // check to goNextActivity.
                        if (MyApplication.isLogin()) {// 已经登陆
                            goWebActivity(webUrl, webTitle, true);
                        } else {
                            // Without login the user is sent to the login screen with a toast, and
                            // the web page is not opened afterwards.
                            Intent intent = new Intent(context,
                                    LoginActivity.class);
                            context.startActivity(intent);
                            ToastUtils.showToast(context, "请先登录");
                        }
                    }

                }
            }
        }
    }

    /**
     * 跳转web界面
     *
     * @param isLogin 是否需要登录
     */
    private void goWebActivity(String webUrl, String webTitle, boolean isLogin) {

        // A missing URL or title cancels the navigation without any message.
        if (webUrl == null || webTitle == null || TextUtils.isEmpty(webUrl)
                || TextUtils.isEmpty(webTitle)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (isLogin) {
            // The stored account, with an empty default, is passed only to pages that require
            // login.
            phoneNumber = MyApplication.get("userAcount", "");
            bundle.putString("phoneNumber", phoneNumber);
        }
        bundle.putString("url", webUrl);
        bundle.putString("title", webTitle);
        Intent intent = new Intent(context, WebwebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转原生界面
     *
     * @param clazz   跳转的原生界面
     * @param isLogin 下一个界面是否需要登录
     */
    private void goNextActivity(String clazz, boolean isLogin) {

        try {
            if (isLogin) {

                if (MyApplication.isLogin()) {
                    // The target is the package name with ANDROID_CLASS appended, so a value of
                    // ".X" resolves to the package name followed by ".X".
                    Intent intent = new Intent(context,
                            Class.forName(context.getPackageName() + clazz));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    ToastUtils.showToast(context, "请先登录");
                }
            } else {
                Intent intent = new Intent(context,
                        Class.forName(context.getPackageName() + clazz));
                context.startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 排序活动模块的点击事件
     */
    public void sortOnClick(View view) {
        // Each of the five slot views maps to its row index through Constant; any other id is
        // ignored.
        int id = view.getId();
        switch (id) {
            case R.id.home_ll_moment_1:
                sortFiveOnclick(Constant.FIVE_ONE);
                break;
            case R.id.home_ll_moment_2:
                sortFiveOnclick(Constant.FIVE_TWO);
                break;
            case R.id.home_ll_moment_3:
                sortFiveOnclick(Constant.FIVE_THREE);
                break;
            case R.id.home_ll_moment_4:
                sortFiveOnclick(Constant.FIVE_FOUR);
                break;
            case R.id.home_iv_timeLimit:
                sortFiveOnclick(Constant.FIVE_TOP);
                break;
            default:
                break;
        }
    }

    /**
     * Holds one slot's views; any of them may be null, and sortFiveModule skips a null one.
     */
    public static class HomeView {
        private LinearLayout linearLayout;
        private TextView textView;
        private ImageView imageView;

        public HomeView(@Nullable LinearLayout linearLayout,
                        @Nullable TextView textView, ImageView imageView) {
            this.linearLayout = linearLayout;
            this.textView = textView;
            this.imageView = imageView;
        }
    }
}
