/*
 * Shows the exchange history of the account stored under "userAcount" in configSP as a list.
 * initView inflates the layout, sets the title and reads that account. initData then requests the
 * exchange list with it, so initView has to run first. On a success error code, each JSON row
 * becomes a HistoryBaseItem added to data, and initRC attaches the adapter and decorations to the
 * RecyclerView once rows exist.
 */
package com.huawei.smartflux.Activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.huawei.smartflux.Adapter.HistoryAdapter;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.StringUtil;
import com.huawei.smartflux.Utils.decoration.DividerItemDecoration;
import com.huawei.smartflux.Utils.decoration.HistoryListTitleItemDecoration;
import com.huawei.smartflux.entity.HistoryBaseItem;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeHistoryActivity extends BaseActivity {
    private RecyclerView exchangeRC;
    /**
     * Backing list that the adapter and the title decoration both receive; rows from the response
     * are appended here.
     */
    private ArrayList<HistoryBaseItem> data = new ArrayList<>();
    private String phoneNumber;
    private HistoryAdapter historyAdapter;
    private HistoryBaseItem historyItem;
    @Override
    public void initView() {
        setContentView(R.layout.activity_exchange_history);
        exchangeRC = (RecyclerView) findViewById(R.id.exchange_rc);
        TextView whiteTitleTextMiddle = (TextView) findViewById(R.id.white_title_text_middle);
        whiteTitleTextMiddle.setText("兑换记录");
        // Empty string when no account is stored, and it is sent to getExchangeList as is.
        phoneNumber = configSP.getString("userAcount", "");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        getExchangeList();
    }

    private void getExchangeList() {
        Connect.getInstance().getExchangeList(this, phoneNumber,new MyStringCallback(mContext){
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final JSONObject jsonObject = new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            JSONArray rows = jsonObject.optJSONArray("rows");
                            // A missing or empty rows array adds nothing and skips initRC, so the
                            // RecyclerView never gets an adapter.
                            if (rows != null && rows.length()!=0){
                                for (int i=0;i<rows.length();i++){
                                    JSONObject dataOBJ = rows.optJSONObject(i);
                                    // A new item is created on every pass, so each list entry is
                                    // its own object even though the field is reused.
                                    historyItem = new HistoryBaseItem();
                                    historyItem.setFluxDetail(dataOBJ.optString("element_name"));
                                    String time = dataOBJ.optString("time");
                                    historyItem.setStartTime(time);
                                    // The score is kept as text with the unit suffix appended,
                                    // e.g. "50" becomes "50玩豆".
                                    historyItem.setSpend(dataOBJ.optString("score")+"玩豆");
                                    // timeSubstring is called three times on the same time string,
                                    // and elements 0, 1 and 2 of its result fill the three date
                                    // parts, so it must return at least three elements.
                                    historyItem.setYearMounth(StringUtil.timeSubstring(time)[0]);
                                    historyItem.setMounthDate(StringUtil.timeSubstring(time)[1]);
                                    historyItem.setHoursSceond(StringUtil.timeSubstring(time)[2]);
                                    data.add(historyItem);
                                }
                                initRC();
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

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void initRC() {
        // Builds the adapter and decorations only on the first call and does nothing on later
        // calls; the adapter and HistoryListTitleItemDecoration are handed the same data list
        // object.
        if (historyAdapter==null){
            exchangeRC.setLayoutManager(new LinearLayoutManager(mContext));
            historyAdapter = new HistoryAdapter(R.layout.item_history_list,data);
            exchangeRC.setAdapter(historyAdapter);
            // Added before the divider, and RecyclerView runs item decorations in the order they
            // were added.
            exchangeRC.addItemDecoration(new HistoryListTitleItemDecoration(mContext,data));
            exchangeRC.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        }
    }

    @Override
    public void onInnerClick(View v) {

    }
}
