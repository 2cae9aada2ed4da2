/*
 * Fetches the user's points history and lists it with dated section titles. initData requests the
 * score list for the stored phone number and passes the response's errCode to JudgeHandleHelper.
 * The success callback either shows an empty-state image or builds one DouHistoryItem per row. For
 * each row it splits the trade time into three parts and prefixes the amount with a sign chosen by
 * SCORE_FLAG. initRC then attaches the adapter and two decorations, both reading the same data
 * list.
 */
package com.huawei.smartflux.Activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.smartflux.Adapter.DouAdapter;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.StringUtil;
import com.huawei.smartflux.Utils.decoration.DividerItemDecoration;
import com.huawei.smartflux.Utils.decoration.TitleItemDecoration;
import com.huawei.smartflux.entity.DouHistoryItem;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DouHistoryActivity extends BaseActivity {
    private ArrayList<DouHistoryItem> data = new ArrayList<>();

    private RecyclerView rc;
    private DouHistoryItem douItem;
    private ImageView douNoContant;

    @Override
    public void initView() {
        setContentView(R.layout.activity_dou_history);
        rc = (RecyclerView) findViewById(R.id.dou_rc);
        TextView titleMidle = (TextView) findViewById(R.id.white_title_text_middle);
        douNoContant = (ImageView) findViewById(R.id.dou_no_contant);
        titleMidle.setText("玩豆记录");

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

        String phoneNumber = MyApplication.getUserPhoneNumber();

        Connect.getInstance().getScoreList(this, phoneNumber, new MyStringCallback(mContext) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final JSONObject jsonObject = new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");
                    // Rows are handled only in errCode_Success. errCode_Err leaves the screen
                    // unchanged, with neither the list nor the empty image shown.
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            JSONArray rows = jsonObject.optJSONArray("rows");
                            // With zero rows the empty-state image replaces the list and initRC is
                            // never called.
                            if (rows.length() == 0) {
                                douNoContant.setVisibility(View.VISIBLE);
                                rc.setVisibility(View.GONE);


                            } else {
                                douNoContant.setVisibility(View.GONE);
                                rc.setVisibility(View.VISIBLE);
                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject jsonData = rows.optJSONObject(i);
                                    douItem = new DouHistoryItem();
                                    //"SCORE_FLAG": "1",
                                    //"ELMENT_DETAIL": "9月阅读时长(小时)",
                                    //"TRADE_TIME": "20160827143728",
                                    //"SCORE_VALUE": 1

                                    douItem.setDetail(jsonData.optString("ELMENT_DETAIL"));
                                    douItem.setTime(jsonData.optString("TRADE_TIME"));
                                    douItem.setSpendTag(jsonData.optString("SCORE_FLAG"));
                                    // The three elements returned by StringUtil.timeSubstring for
                                    // TRADE_TIME are stored through setYearMounth, setMouthDate
                                    // and setHours.
                                    douItem.setYearMounth(StringUtil.timeSubstring(douItem.getTime())[0]);
                                    douItem.setMouthDate(StringUtil.timeSubstring(douItem.getTime())[1]);
                                    douItem.setHours(StringUtil.timeSubstring(douItem.getTime())[2]);

                                    // Only SCORE_FLAG "0" counts as a gain. Any other flag is
                                    // shown as a spend, so a flag of "1" with SCORE_VALUE 1 gives
                                    // "-1玩豆". A missing SCORE_VALUE reads as 0 through optInt.
                                    if (douItem.getSpendTag().equals("0")) {

                                        douItem.setScoreValue("+" + jsonData.optInt("SCORE_VALUE") + "玩豆");

                                    } else {
                                        douItem.setScoreValue("-" + jsonData.optInt("SCORE_VALUE") + "玩豆");

                                    }

                                    // Items are appended to data without clearing it first.
                                    data.add(douItem);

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
        });

    }

    private void initRC() {

        rc.setLayoutManager(new LinearLayoutManager(mContext));
        DouAdapter douAdapter = new DouAdapter(R.layout.item_dou_2, data);
        douAdapter.openLoadAnimation();
        douAdapter.openLoadAnimation(4);
        rc.setAdapter(douAdapter);

        // TitleItemDecoration gets the same list as the adapter, so its section titles line up
        // with the rows shown.
        rc.addItemDecoration(new TitleItemDecoration(mContext, data));
        rc.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

    }

    @Override
    public void onInnerClick(View v) {
    }

}
