/*
 * Lets a logged-in user spend beans to send a present to another phone number. initData loads the
 * present list once, marks the first row as selected and copies that row's id, cost and title into
 * flucID, flucSpend and flucTitle. onItemClick moves the selection and updates those three fields.
 * The button runs checkData, which validates login, balance and the recipient before a
 * ConfrimDialog. Confirming opens a loading dialog and calls sendOtherFluc, which closes that
 * dialog when the request finishes.
 */
package com.huawei.smartflux.Fragment.ExchangeFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.smartflux.Adapter.GiveFlucAdapter;
import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.Bean.LoginMessage;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.ContextUrl.Constant;
import com.huawei.smartflux.CustomView.ConfrimDialog;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.CheckPhone;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.LoadingDialogUtils;
import com.huawei.smartflux.Utils.ToastUtils;
import com.huawei.smartflux.entity.GiveItem;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赠送流量
 */
public class ChildGiveFragmrnt extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView giveRc;
    private EditText giveEtPhone;
    private Button giveBtn;
    /**
     * Items are appended in response order, so an index into data matches the adapter position.
     */
    private ArrayList<GiveItem> data = new ArrayList<>();
    private GiveFlucAdapter giveFlucAdapter;

    private String phoneNumber;
    /**
     * Trimmed recipient number, set in checkData and sent by sendOtherFluc.
     */
    private String givePhoneNumber = "";
    /**
     * Created when the user confirms, and closed in sendOtherFluc's onFinish.
     */
    private Dialog dialogLoad;


    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_child_give;
    }

    @Override
    protected void initView() {
        super.initView();
        giveRc = (RecyclerView) findViewById(R.id.give_rc);
        giveEtPhone = (EditText) findViewById(R.id.give_et_phone);
        giveBtn = (Button) findViewById(R.id.give_btn);
        giveRc.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // The list is requested once here, not each time the page becomes visible.
        getPersentList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        giveBtn.setOnClickListener(this);
    }

    /**
     * 获得赠送礼包列表信息
     */

    private void getPersentList() {
        Connect.getInstance().getGiveList(this,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            final JSONObject jsonObj = new JSONObject(response.body());
                            // 接收code
                            String retCode = jsonObj.optString("retCode");
                            JudgeHandleHelper.judgeErrCode(retCode, new MyInterFaceUtile.ErrCodeCallBack() {
                                @Override
                                public void errCode_Success() {
                                    // retData holds a JSON array as a string. If it is missing,
                                    // optString returns "", new JSONArray("") throws, and the
                                    // catch below only logs the error.
                                    String retData = jsonObj.optString("retData");
                                    JSONArray retArr = null;

                                    try {
                                        retArr = new JSONArray(retData);
                                        // An empty array skips initRc, so no adapter is ever
                                        // attached.
                                        if (retArr.length() != 0) {
                                            for (int i = 0; i < retArr.length(); i++) {
                                                GiveItem giveItem = new GiveItem();
                                                JSONObject obj = retArr.optJSONObject(i);
                                                giveItem.setPersentDesc(obj.optString("PRESENT_DESC"));
                                                giveItem.setPersentIcon(obj.optString("PRESENT_URL"));
                                                giveItem.setPersentTitle(obj.optString("PRESENT_NAME"));
                                                giveItem.setPersentType(obj.optString("PRESENT_TYPE"));
                                                giveItem.setPrsentID(obj.optString("PRESENT_ID"));
                                                giveItem.setScoreValue(obj.optString("PRESENT_NEED_SCORE"));
                                                //默认将第一个item选中
                                                if (i == 0) {
                                                    giveItem.setSelect(true);
                                                    flucID = giveItem.getPrsentID();
                                                    flucSpend = giveItem.getScoreValue();
                                                    flucTitle = giveItem.getPersentTitle();
                                                }
                                                //将每个item存放到对应集合中
                                                data.add(giveItem);
                                            }
                                            initRc();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void errCode_Err() {
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 初始化rc
     */
    private void initRc() {
        // The first call creates the adapter with the item_give layout and registers this fragment
        // for item clicks; later calls pass the same list again.
        if (giveFlucAdapter == null) {
            giveFlucAdapter = new GiveFlucAdapter(R.layout.item_give, data);
            giveRc.setAdapter(giveFlucAdapter);
            giveFlucAdapter.setOnItemClickListener(this);
        } else {
            giveFlucAdapter.setNewData(data);
        }
    }

    /**
     * Index of the selected row, used to clear it on the next click.
     */
    int lastItem = 0;
    /**
     * All three start as "" and stay so until the list loads.
     */
    String flucID = "";//赠送流量礼包ID
    String flucSpend = "";//赠送流量每次花费
    String flucTitle = "";//赠送流量名称

    /**
     * 单机rv的item 进行排他性点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // 排他性点击
        data.get(lastItem).setSelect(false);
        data.get(i).setSelect(true);
        lastItem = i;
        giveFlucAdapter.notifyDataSetChanged();

        flucID = data.get(i).getPrsentID();//赠送流量ID
        flucSpend = data.get(i).getScoreValue();//赠送流量每次花费
        flucTitle = data.get(i).getPersentTitle();//赠送流量名称
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.give_btn:
                checkData();
                break;
        }
    }

    /**
     * Validates in order: login, bean balance against flucSpend, a non-empty recipient, a China
     * Unicom number, and a recipient that is not the user's own account. The first failure shows a
     * toast and stops.
     */
    private void checkData() {
        //进行数据校验
        if (!MyApplication.isLogin()) {
            ToastUtils.showToast(mContext, "请先登录哦~");
        } else {
            //判断玩豆数量是否足够
            String wandouNumber = MyApplication.get("wanNumber", "");
            // flucSpend stays "" if the list never loaded; the server then answers for the present.
            if (!TextUtils.isEmpty(wandouNumber) && !TextUtils.isEmpty(flucSpend)) {
                int wanNumber = Integer.parseInt(wandouNumber);
                int spend = Integer.parseInt(flucSpend);
                // Worked example: with flucSpend "20" and a balance of "15", the toast shows and
                // the method returns; with equal values the check passes.
                if (spend > wanNumber) {
                    ToastUtils.showToast(mContext, "玩豆数量不足！");
                    return;
                }
            }
            phoneNumber = MyApplication.get("userAcount", "");//当前登陆人手机号
            givePhoneNumber = giveEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(givePhoneNumber)) {
                ToastUtils.showToast(mContext, "赠送人手机号不能为空哦！");
            } else if (!CheckPhone.isChinaUnicomPhoneNum(givePhoneNumber)) {
                ToastUtils.showToast(mContext, "请输入正确的联通手机号！");
            } else if (givePhoneNumber.equals(MyApplication.get("userAcount", ""))) {
                ToastUtils.showToast(mContext, "自己不能为赠送对象哦~");
            } else {
                //进行弹窗提示
                ConfrimDialog dialog = new ConfrimDialog(mContext, new MyInterFaceUtile.DialogCallBack() {
                    @Override
                    public void status(int status) {
                        switch (status) {
                            case Constant.Dia_CONFIRM://点击确认
                                // The loading dialog is created before the request so that
                                // onFinish has a dialog to close.
                                dialogLoad = LoadingDialogUtils.createLoadingDialog(mContext, "");
                                sendOtherFluc();//连接接口
                                break;
                            case Constant.Dia_CANCL://点击取消
                                break;
                        }
                    }
                }, false);
                dialog.setConfrimMsg("确定");
                // The message uses the cost and title of the currently selected present.
                dialog.setContent("你确定花费" + flucSpend + "玩豆为" + givePhoneNumber + "充值" + flucTitle + "吗？");
                dialog.show();
            }
        }
    }

    //调用赠送接口
    private void sendOtherFluc() {
        Connect.getInstance().giveOtherFlux(this,
                phoneNumber, givePhoneNumber, flucID,
                new MyStringCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String msg = jsonObject.optString("retMsg");
                            String errCode = jsonObject.optString("retCode");
                            // The server's retMsg is shown whenever it is non-empty, on success
                            // and on failure alike.
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showToast(mContext, msg);
                            }
                            //刷新玩豆数量
                            if (errCode.equals("0")) {
                                // Posted only when retCode is "0", so that the bean balance is
                                // refreshed after a successful gift.
                                EventBus.getDefault().post(new LoginMessage("login"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the loading dialog never stays
                        // open.
                        LoadingDialogUtils.closeDialog(dialogLoad);
                    }
                }
        );
    }
}
