/*
 * Shows the order history of the account number stored in configSP as a list. initView sets the
 * layout, binds the views, sets the title and gives the list a vertical linear layout, and
 * initData sends one request. On a success code, the response rows become HistoryBaseItem entries
 * in the shared data list, and initRc attaches an adapter and two decorations that all read that
 * same list. An error code only shows a toast, and an unparsable body is only logged.
 */
package com.huawei.smartflux.Activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.huawei.smartflux.Adapter.HistoryAdapter;
import com.huawei.smartflux.Adapter.OrderAdapter;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.StringUtil;
import com.huawei.smartflux.Utils.ToastUtils;
import com.huawei.smartflux.Utils.decoration.DividerItemDecoration;
import com.huawei.smartflux.Utils.decoration.HistoryListTitleItemDecoration;
import com.huawei.smartflux.entity.HistoryBaseItem;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryActivity extends BaseActivity {


    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    private String phoneNumber;
    @Bind(R.id.order_rc)
    RecyclerView orderRc;

    /**
     * Page number sent with the request; it starts at 1 and nothing in this class changes it.
     */
    private int indexPage = 1;
    /**
     * Filled from the response's total field, or 0 when that field is absent.
     */
    private int totalPage = 0;
    boolean isErr = false;

    private HistoryAdapter historyAdapter;
    OrderAdapter orderAdapter;
    private final static String TAG = "OrderHistoryActivity";
    /**
     * Shared by reference with the adapter and the title decoration, so it is cleared and refilled
     * in place rather than replaced.
     */
    private ArrayList<HistoryBaseItem> data = new ArrayList<>();
    Boolean isFirst = true;


    @Override
    public void initView() {
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);
        whiteTitleTextMiddle.setText("历史订购");
        orderRc.setLayoutManager(new LinearLayoutManager(thisActivity));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        getOrderHistory();
    }

    private void getOrderHistory() {
        // An empty string is sent when nothing is stored under userAcount.
        phoneNumber = configSP.getString("userAcount", "");
        Connect.getInstance().getOrderHistory(this, phoneNumber, "" + indexPage, "1000", new MyStringCallback(mContext) {
            @Override
            public void onSuccess(final Response<String> response) {
                try {
                    final JSONObject jsonOBJ = new JSONObject(response.body());
                    String errCode = jsonOBJ.optString("errCode");
                    // total is read before the error code is judged, so it is updated even on an
                    // error response.
                    totalPage = jsonOBJ.optInt("total");

                    // 判断是否错误
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            JSONArray rows = jsonOBJ.optJSONArray("rows");
                            // An empty rows array only shows a toast, and any previously loaded
                            // items stay in data.
                            if (rows.length() == 0) {
                                ToastUtils.showToast(mContext, "没有数据哦");
                            } else {
                                data.clear();
                                for (int i = 0; i < rows.length(); i++) {
                                    try {
                                        HistoryBaseItem historyBaseItem = new HistoryBaseItem();
                                        JSONObject itemData = rows.getJSONObject(i);
                                        String startTime = itemData.optString("time");
                                        historyBaseItem.setStartTime(startTime);
                                        historyBaseItem.setTag("order");
                                        historyBaseItem.setFluxDetail(itemData.optString("element_name"));
                                        String spend = itemData.optString("fee");
                                        // Example: fee 10 gives 资费：10元/月, and a missing or empty
                                        // fee gives 资费：0元/月.
                                        if (TextUtils.isEmpty(spend)) {
                                            historyBaseItem.setSpend("资费：0元/月");
                                        } else {
                                            historyBaseItem.setSpend("资费：" + spend + "元/月");
                                        }
                                        // Parts 0, 1 and 2 of the split time fill the year-month,
                                        // month-date and hours-seconds fields, and the split is
                                        // recomputed for each part.
                                        historyBaseItem.setYearMounth(StringUtil.timeSubstring(startTime)[0]);
                                        historyBaseItem.setMounthDate(StringUtil.timeSubstring(startTime)[1]);
                                        historyBaseItem.setHoursSceond(StringUtil.timeSubstring(startTime)[2]);
                                        data.add(historyBaseItem);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                initRc();
                            }
                        }

                        @Override
                        public void errCode_Err() {
                            ToastUtils.showToast(mContext, "加载出错啦！");
                        }
                    }
                    );

                } catch (JSONException e) {
                    // A body that is not a JSON object is only logged, and no toast is shown.
                    e.printStackTrace();
                }
            }

        });
    }

    private void initRc() {
        if (orderAdapter == null) {
            isFirst = false;
            // The adapter and the title decoration both hold data itself, so both see the items
            // filled in before this call.
            historyAdapter = new HistoryAdapter(R.layout.item_history_list, data);
            orderRc.setAdapter(historyAdapter);
            orderRc.addItemDecoration(new HistoryListTitleItemDecoration(mContext, data));
            // The divider runs in the vertical direction, matching the list's layout manager.
            orderRc.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        }
    }


    @Override
    public void onInnerClick(View view) {

    }
}
