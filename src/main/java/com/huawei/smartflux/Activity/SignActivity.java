/*
 * Shows the stored account's sign-in calendar for the current month, handles the once-a-day
 * sign-in and toggles a daily reminder. initData fetches the month's status. On success the
 * handler fills the state fields, builds the calendar grid, sets the reminder toggle and sign
 * button, loads two banners and writes the totals line and badge. Signing in posts a request, then
 * marks today's cell, refreshes the totals and badge, and shows a dialog that a three-second timer
 * dismisses. Reminder changes post "1" or "2" and update the toggle only when the server answers
 * "0".
 */
package com.huawei.smartflux.Activity;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.huawei.smartflux.Adapter.SignAdapter;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.CustomView.ConfrimDialog;
import com.huawei.smartflux.CustomView.SignDialog;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.CalendarUtil.CalendarDate;
import com.huawei.smartflux.Utils.CalendarUtil.CalendarDateController;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DialogCallBack so the reminder ConfrimDialog can report the user's choice through
 * status.
 */
public class SignActivity extends BaseActivity implements MyInterFaceUtile.DialogCallBack {
    @Bind(R.id.sign_iv_tips)
    ImageView signIvTips;
    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.white_title_text_right)
    TextView whiteTitleTextRight;
    @Bind(R.id.sign_tv_total)
    TextView signTvTotal;
    @Bind(R.id.sign_total_status)
    ImageView signTotalStatus;
    @Bind(R.id.sign_rc)
    RecyclerView signRc;
    @Bind(R.id.sign_title)
    TextView signTitle;
    @Bind(R.id.sign_btn)
    Button signBtn;
    @Bind(R.id.sign_remind)
    TextView signRemind;
    @Bind(R.id.sign_bottom_left)
    ImageView signBottomLeft;
    @Bind(R.id.sign_bottom_right)
    ImageView signBottomRight;
    private SignAdapter signAdapter;
    /**
     * Calendar cells for the current month, rebuilt by initCalendarInfo. This is null until the
     * first successful status fetch.
     */
    private List<CalendarDate> data;
    private View headView;
    /**
     * Created on the first tap that enables reminders and reused afterwards.
     */
    private ConfrimDialog confrimDialog;
    /**
     * Read once in initView and sent with every request.
     */
    private String phoneNumber;
    private int signTotal;
    /**
     * String flags from the server. isTodaySign "0" means not yet signed today, and isOpenRemind
     * "0" means reminders are off. scoreTotal is shown verbatim in the totals line.
     */
    private String scoreTotal, isTodaySign, isOpenRemind;
    /**
     * signDialog1 shows a milestone image and signDialog2 a plain success message. Both are
     * created anew on each showDialog call from the content views below.
     */
    private SignDialog signDialog1, signDialog2;
    /**
     * Activity ids of the first two advice entries, passed on when the matching banner is tapped.
     */
    private String flucLeftID, flucRightID;
    /**
     * Dialog content views inflated once in initView and reused for every dialog instance.
     */
    private View dialogView1, dialogView2;
    private ImageView dialog1iv;
    private TextView dialog2Tips1, dialog2Tips2;

    /**
     * 用于标记是否为首次进入页面
     */
    private boolean isFirstIn=true;
    @Override
    public void initView() {
        setContentView(R.layout.activity_sign);
        // Must follow setContentView because the ids are looked up in the inflated layout. Every
        // bound field is null before this call.
        ButterKnife.bind(this);
        //head view
        headView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_head, null);
        // Like the header above, these are inflated without a parent so they can later be attached
        // to the adapter header or to a dialog.
        dialogView1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_status, null);
        dialogView2 = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_tips, null);
        dialog1iv = (ImageView) dialogView1.findViewById(R.id.sign_dialog_status);
        dialog2Tips1 = (TextView) dialogView2.findViewById(R.id.sign_tips1);
        dialog2Tips2 = (TextView) dialogView2.findViewById(R.id.sign_tips2);
        whiteTitleTextMiddle.setText("签到有礼");
        whiteTitleTextRight.setText("签到规则");
        whiteTitleTextRight.setVisibility(View.VISIBLE);
        whiteTitleTextRight.setTextColor(getResources().getColor(R.color.bule));
        phoneNumber = MyApplication.get("userAcount", "");
    }

    @Override
    public void initListener() {
        // onInnerClick below switches on the ids of these five views.
        signBtn.setOnClickListener(this);
        whiteTitleTextRight.setOnClickListener(this);
        signBottomLeft.setOnClickListener(this);
        signBottomRight.setOnClickListener(this);
        signIvTips.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getSignInfo();
    }

    private void getSignInfo() {
        Connect.getInstance().getSignInfo(this, phoneNumber, new MyStringCallback(mContext) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // JudgeHandleHelper decides from retCode which of the two callbacks below
                    // runs. On the error path the retMsg text is shown as a toast.
                    final String errCode = jsonObject.optString("retCode");
                    final String errMsg = jsonObject.optString("retMsg");
                    JudgeHandleHelper.judgeCode(errCode, new MyInterFaceUtile.NewCodeCallBack() {
                        @Override
                        public void _Success() {
                            // The fields are set before the calls below because pareCheck,
                            // refrshTotalInfo and initSignStatus read them instead of taking
                            // arguments.
                            isOpenRemind = jsonObject.optString("signRemidInfo");
                            scoreTotal= jsonObject.optString("signScoreSum");
                            isTodaySign=jsonObject.optString("today_isSignIn");
                            signTotal=jsonObject.optInt("currentMonthSignCount");
                            JSONArray signDateCountList = jsonObject.optJSONArray("signDateCountList");
                            JSONArray adviceList=jsonObject.optJSONArray("adviceList");
                            parseDate(signDateCountList);
                            pareCheck();
                            initImageView(adviceList);
                            refrshTotalInfo();
                            initSignStatus();

                        }

                        @Override
                        public void _DefaultErr() {
                            ToastUtils.showToast(mContext,errMsg);
                        }

                    });
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the screen keeps its
                    // previous state.
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Only indexes 0 and 1 are used: the first entry fills the left banner and the second the
     * right. Further entries are skipped. With fewer than two entries, the unmatched banner's id
     * is not set by this call.
     */
    private void initImageView(JSONArray adviceList) {
        for (int i = 0; i <adviceList.length() ; i++) {
            JSONObject jsonOBJ= adviceList.optJSONObject(i);
            if (i==0){
                Glide.with(mContext).load(jsonOBJ.opt("ACTIVITY_IMG_URL")).into(signBottomLeft);
                flucLeftID=jsonOBJ.optString("ACTIVITY_ID");
            }
            if (1 ==i){
                Glide.with(mContext).load(jsonOBJ.opt("ACTIVITY_IMG_URL")).into(signBottomRight);
                flucRightID=jsonOBJ.optString("ACTIVITY_ID");
            }

        }
    }

    /**
     * 检测数据
     */
    private void pareCheck() {

     // "0" shows the toggle unselected with an offer to enable reminders. Any other value,
     // including the empty string optString returns for a missing field, counts as on.
     if ("0".equals(isOpenRemind)){
         signIvTips.setSelected(false);
         signRemind.setText("开启签到提醒");
     }else {
         signRemind.setText("关闭签到提醒");
         signIvTips.setSelected(true);
     }
        // Only "0" leaves the button enabled. Any other value disables it and labels it as already
        // signed.
        if ("0".equals(isTodaySign)){
            signBtn.setEnabled(true);
        }else {
            signBtn.setEnabled(false);
            signBtn.setText("已签到");
        }
        isFirstIn=false;
    }

    /**
     * 解析数据
     */
    private void parseDate(JSONArray signDateCountList) {

        initCalendarInfo(signDateCountList);
    }

    private void initCalendarInfo(@Nullable JSONArray signList) {
        // Takes the date part of the current time string and splits it on "-" into year, month and
        // day. Parsing drops leading zeros, so a month of "03" gives the title "3月".
        String times[] = TimeUtils.getNowString().split(" ")[0].split("-");
        int mYear = Integer.parseInt(times[0]);
        int mMonth = Integer.parseInt(times[1]);
        int mDay = Integer.parseInt(times[2]);
        signTitle.setText(mMonth+"月");
        // The server's sign list, which may be null, is passed through for the controller to build
        // the month's cells.
        data = CalendarDateController.getCalendarDate(mYear, mMonth, mDay, signList);
        initRC();

    }

    private void initRC() {
        // The first call builds the grid once, with seven columns (one per weekday), the header
        // and a divider. Later calls only swap in the new data, so the header and decoration are
        // not added twice.
        if (signAdapter==null){
            signAdapter = new SignAdapter(R.layout.item_sign, data);
            signAdapter.addHeaderView(headView);
            signRc.setLayoutManager(new GridLayoutManager(mContext, 7));
            DividerItemDecoration mdiv= new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            mdiv.setDrawable(mContext.getResources().getDrawable(R.drawable.divier_ling_ec));
            signRc.addItemDecoration(mdiv);
            signRc.setAdapter(signAdapter);
        }else {
            signAdapter.setNewData(data);
        }

    }

    /**
     * 根据签到次数显示不同标签
     */
    private void initSignStatus() {
        // Badge ranges are 0, 1–6, 7–13, 14–20, and 21 or more. For example, 9 sign-ins falls in
        // 7–13 and shows the seven badge. A negative count matches no branch and leaves the badge
        // as it was.
        if (signTotal==0){
            signTotalStatus.setBackground(getResources().getDrawable(R.drawable.sign_zero));
        }else if (1<=signTotal&&signTotal<7){
            signTotalStatus.setBackground(getResources().getDrawable(R.drawable.sign_first));
        }else if (7<=signTotal&&signTotal<14){
            signTotalStatus.setBackground(getResources().getDrawable(R.drawable.sign_seven));
        }else if (14<=signTotal&&signTotal<21){
            signTotalStatus.setBackground(getResources().getDrawable(R.drawable.sign_fourteen));
        }else if (21<=signTotal){
            signTotalStatus.setBackground(getResources().getDrawable(R.drawable.sign_twenty_one));
        }
    }

    /**
     * 根据签到次数显示对话框
     */
    private void showDialog() {
        // Only an exact count of 1, 7, 14 or 21 picks a milestone image for signDialog1. Any other
        // count, such as 8, shows signDialog2 with the plain message and returns early. Both paths
        // start the timer that closes the dialog.
        if (1==signTotal){
            dialog1iv.setImageResource(R.drawable.sign_dialog_first);

        }else if (7==signTotal){
            dialog1iv.setImageResource(R.drawable.sign_dialog_seven);
        }else if (14==signTotal){
            dialog1iv.setImageResource(R.drawable.sign_dialog_fourth);
        }else if (21==signTotal){
            dialog1iv.setImageResource(R.drawable.sign_dialog_twenty_one);
        }else {
            dialog2Tips1.setText("恭喜你,签到成功!");
            dialog2Tips2.setText(new SpanUtils().append("获得").append("10").setFontSize(18,true).append("玩豆").create());
            // A new dialog is built on each call around the same content view.
            signDialog2 = new SignDialog(mContext, dialogView2);
            signDialog2.setCanceledOnTouchOutside(false);
            signDialog2.show();
            countDownTimer.start();
            return;
        }
        signDialog1 = new SignDialog(mContext, dialogView1);
        signDialog1.setCanceledOnTouchOutside(false);
        signDialog1.show();
        countDownTimer.start();
    }

    @Override
    public void onInnerClick(View v) {
        switch (v.getId()) {
            case R.id.sign_bottom_left:
                // Both banners open the detail screen with the stored activity id under "FluxID"
                // and then close this screen.
                openActivity(RechargeDetailActivity.class,"FluxID",flucLeftID);
                thisActivity.finish();

                break;
            case R.id.sign_bottom_right:
                openActivity(RechargeDetailActivity.class,"FluxID",flucRightID);
                thisActivity.finish();
                break;
            case R.id.white_title_text_right:
                openActivity(SignRuleActivity.class);
                break;
            case R.id.sign_btn:
                checkData();
                break;
            case R.id.sign_iv_tips:
                // Selected means reminders are on, so a tap turns them off at once by sending "2".
                // Turning them on first asks for confirmation, and status sends "1" after the user
                // confirms.
                if (signIvTips.isSelected()) {
                    isOpenRemind = "2";
                    setSignRemind();
                } else {
                    if (confrimDialog == null) {
                        confrimDialog = new ConfrimDialog(mContext, this, false);
                        confrimDialog.setConfrimMsg("确定");
                        confrimDialog.setContent(getResources().getString(R.string.sign_tips));

                    }
                    confrimDialog.show();
                }
                break;
        }
    }

    /**
     * 检测数据
     */
    private void checkData() {

        // Any value other than "1" counts as not signed, so the request is sent even for an empty
        // flag.
        if (!"1".equals(isTodaySign)){
            //没有签到
            doSignIn();
        }
    }

    /**
     * 签到
     */
    private void doSignIn() {
        // Uses a plain StringCallback rather than the MyStringCallback used for the status fetch.
        Connect.getInstance().doSignIn(SignActivity.this, phoneNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    final String retCode = jsonObject.optString("retCode");
                    final String retInfo = jsonObject.optString("retMsg");
                    JudgeHandleHelper.judgeCode(retCode, new MyInterFaceUtile.NewCodeCallBack() {
                        @Override
                        public void _Success() {
                            // The count after signing comes from "signCountList", so showDialog
                            // picks its milestone from the new total. For example, reaching 7
                            // shows the seven image.
                            signTotal = jsonObject.optInt("signCountList");
                            scoreTotal = jsonObject.optString("signScoreSum");
                            refreshView();
                            initSignStatus();
                            showDialog();

                        }

                        @Override
                        public void _DefaultErr() {
                            ToastUtils.showToast(mContext,retInfo);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        
        });
    }
    private void refreshView() {
        // When the button is already disabled, pareCheck has already set this label.
        if (signBtn.isEnabled()){
            signBtn.setEnabled(false);
            signBtn.setText("已签到");
        }
        // Marks today's cell as checked in. data is null until a successful getSignInfo, and then
        // there is no cell to mark.
        for (int i = 0; data != null && i <data.size() ; i++) {
            CalendarDate calendatar=data.get(i);
            if (calendatar.isToday()){
                calendatar.setIsSelect(true);
            }
        }
        // initRC finds the existing adapter and hands it the modified list, which redraws today's
        // cell.
        initRC();
        refrshTotalInfo();
    }

    /**
     * Counts down three seconds in one-second ticks. onTick does nothing, and only onFinish
     * matters. The timer is created with the activity and started by showDialog.
     */
    CountDownTimer countDownTimer = new CountDownTimer(3 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // signDialog2 takes precedence: once it has been created, onFinish dismisses only it
            // and leaves signDialog1 alone.
            if (signDialog2 != null) {
                if (signDialog2.isShowing()) {
                    signDialog2.dismiss();
                }
            } else {
                if (signDialog1 != null) {
                    if (signDialog1.isShowing()) {
                        signDialog1.dismiss();
                    }
                }
            }

        }
    };
    //设置每日签到信息的提示
    private void setSignRemind() {
        // Sends the value already stored in isOpenRemind: "1" from status to enable, or "2" from
        // the toggle tap to disable.
        Connect.getInstance().setSignRemind(this, phoneNumber, isOpenRemind, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    final String errCode = jsonObject.optString("retCode");
                    final String retMsg = jsonObject.optString("retMsg");
                    // Only retCode "0" counts as success. On any other code, the toggle and label
                    // stay unchanged and no message is shown.
                    if ("0".equals(errCode)) {
                        //成功
                        ToastUtils.showToast(mContext,retMsg);
                        // "1" marks the toggle on. Any other value, such as "2", marks it off.
                        if ("1".equals(isOpenRemind)) {
                            signIvTips.setSelected(true);
                            signRemind.setText("关闭签到提醒");
                        } else {
                            signIvTips.setSelected(false);
                            signRemind.setText("开启签到提醒");
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });
    }


    /**
     * Builds the line with the count and the score each enlarged to 18 dp and coloured red. For
     * example, 5 and "50" read "本月共累计签到 5 天,共获得 50 玩豆". setFontSize and setForegroundColor style
     * the piece appended just before them.
     */
    private void refrshTotalInfo() {
        SpanUtils spUtil = new SpanUtils();
        spUtil.append("本月共累计签到 ").append(""+signTotal).setFontSize(18,true).setForegroundColor(mContext.getResources().getColor(R.color.red_99))
                .append(" 天,共获得 ").append(scoreTotal).setFontSize(18,true).setForegroundColor(mContext.getResources().getColor(R.color.red_99)).append(" 玩豆");
        signTvTotal.setText(spUtil.create());
    }

    @Override
    public void status(int status) {
        // Only the confirm status from the reminder dialog acts. Any other status leaves reminders
        // as they are.
        if (status == Constant.Dia_CONFIRM) {
            isOpenRemind = "1";
            setSignRemind();

        }
    }

}
