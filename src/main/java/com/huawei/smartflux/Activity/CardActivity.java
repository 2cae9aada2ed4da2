/*
 * Loads the user's coupons from the server and shows them in three tabs: unused, used and expired.
 * getCardList sends the request, presDataArr sorts each returned record into one of three lists by
 * its is_used and is_lose flags, and sortData fills four reusable type headers from the list of
 * the current tab. The headers then go into an expandable adapter, and the tab labels show the
 * size of each list. Clicking a tab changes tabType and rebuilds the headers from data already
 * loaded. Returning to this screen fetches the list again, so a coupon used on the detail screen
 * moves to its new tab.
 */
package com.huawei.smartflux.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.smartflux.Adapter.CardExAdapter;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.LoadingDialogUtils;
import com.huawei.smartflux.entity.CardItemContant;
import com.huawei.smartflux.entity.CardItemTitle;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardActivity extends BaseActivity implements MyInterFaceUtile.GetCardItem
{

    private CardExAdapter cardAdapter;

    /**
     * The three buckets that presDataArr fills. Each one keeps its records between tab switches,
     * so changing tabs never calls the server.
     */
    private ArrayList<MultiItemEntity> unUseData = new ArrayList<>();
    private ArrayList<MultiItemEntity> useData = new ArrayList<>();

    /**
     * The list handed to the adapter. It holds only the four header objects, and their sub-items
     * carry the coupons.
     */
    private ArrayList<MultiItemEntity> data = new ArrayList<>();
    private ArrayList<MultiItemEntity> loseData = new ArrayList<>();
    private RecyclerView cardRC;

    private CardItemTitle cardFulc, cardRead, cardMusic, cardVideo;
    private TextView white_title_text_middle, tabUnuse, tabUse, tabLose;
    private View tabLine3, tabLine2, tabLine1;
    private Dialog dialog;
    private String phoneNumber;


    @Override
    public void initView() {
        setContentView(R.layout.activity_card);
        cardRC = (RecyclerView) findViewById(R.id.card_rc);

        white_title_text_middle = (TextView) findViewById(R.id.white_title_text_middle);

        white_title_text_middle.setText("卡券");

        tabUnuse = (TextView) findViewById(R.id.card_tab_unuse);
        tabUse = (TextView) findViewById(R.id.card_tab_use);
        tabLose = (TextView) findViewById(R.id.card_tab_lose);
        tabUnuse.setSelected(true);

        tabLine3 = findViewById(R.id.card_line_3);
        tabLine2 = findViewById(R.id.card_line_2);
        tabLine1 = findViewById(R.id.card_line_1);

        // phoneNumber is set only for a logged-in user; otherwise it stays null when getCardList
        // sends it.
        if (configSP.getBoolean("isLogin", false)) {
            phoneNumber = configSP.getString("userAcount", "");
        }


    }

    @Override
    public void initListener() {
        tabUse.setOnClickListener(this);
        tabUnuse.setOnClickListener(this);
        tabLose.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getCardList();
    }

    private void getCardList() {

        // The result reaches the screen only through presDataArr. An error or a non-"0" retCode
        // leaves the lists and the display as they were.
        Connect.getInstance().getCardList(this, phoneNumber, new MyStringCallback(mContext) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LoadingDialogUtils.closeDialog(dialog);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject data = new JSONObject(response.body());
                    JSONObject msgInfo = data.optJSONObject("msgInfo");
                    String retCode = msgInfo.optString("retCode");
                    // The status code sits inside the nested msgInfo object, not at the top level
                    // of the response.
                    if (retCode.equals("0")) {
                        //查询成功！
                        presDataArr(data.optJSONArray("dataInfo"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Clearing all three buckets first keeps a reload (for example from onRestart) from adding
     * duplicate records. A record whose is_used is "0" goes to unUseData when is_lose is "1" and
     * to loseData for any other is_lose value. A record with is_used "1" goes to useData, and any
     * other is_used value is dropped.
     */
    private void presDataArr(JSONArray dataArr) {
        unUseData.clear();
        loseData.clear();
        useData.clear();
        for (int i = 0; i < dataArr.length(); i++) {
            JSONObject jsonObj = dataArr.optJSONObject(i);
            String isUsed = jsonObj.optString("is_used");
            String isLose = jsonObj.optString("is_lose");
            CardItemContant cardContant = new CardItemContant();
            cardContant.cardName = jsonObj.optString("prize_name");
            cardContant.cardType = jsonObj.optString("prize_type");
            cardContant.cardIcon = jsonObj.optString("prize_img_url");
            cardContant.cardGetTime = jsonObj.optString("get_time");
            cardContant.cardDetail = jsonObj.optString("app_prize_detail");
            cardContant.cardNum = jsonObj.optString("prize_code");
            cardContant.cardID = jsonObj.optString("log_id");

            cardContant.is_lose = isLose;
            cardContant.is_used = isUsed;
            String cardLostTime = jsonObj.optString("end_time");
            cardContant.setCardLoseTime(cardLostTime);

            //is_used判断是否使用，is_lose判断是否失效
            //is_used  1:已使用
            //is_used  0:未使用
            //is_lose  1;未失效
            if (isUsed.equals("0")) {
                //未使用
                if (isLose.equals("1")) {
                    unUseData.add(cardContant);
                } else {
                    //已过期
                    loseData.add(cardContant);
                }
            } else if (isUsed.equals("1")) {
                //已使用
                useData.add(cardContant);

            }


        }

        // Rebuilds whichever tab is selected, so a reload does not move the user back to the first
        // tab.
        sortData(tabType);

    }

    /**
     * Selected tab: 0 unused, 1 used, 2 expired. These match the cases in sortData and the values
     * that refreshRc sets.
     */
    private int tabType = 0;

    /**
     * Fills the headers from the bucket for type, then puts the same four header objects back into
     * data in the order flow, read, video, music. That order is the order the groups appear on
     * screen.
     */
    private void sortData(int type) {


        switch (type) {
            case 0:
                initItemList(unUseData);

                break;
            case 1:
                initItemList(useData);

                break;
            case 2:
                initItemList(loseData);

                break;
        }

        if (data.size() > 0) {
            data.clear();
        }

        data.add(cardFulc);
        data.add(cardRead);
        data.add(cardVideo);
        data.add(cardMusic);

        initAdapter(data);
        initTabTitle();

    }


    /**
     * The headers are created on the first call and reused after that. On reuse their old children
     * are cleared and each is collapsed before this call's records are added, so counts from a
     * previous tab do not carry over.
     */
    private void initItemList(ArrayList<MultiItemEntity> arr) {


        if (cardFulc != null) {
            if (cardFulc.getSubItems() != null) {
                cardFulc.getSubItems().clear();
            }
            cardFulc.setExpanded(false);

        } else {
            cardFulc = new CardItemTitle("流量包", "1");
        }

        if (cardRead != null) {
            if (cardRead.getSubItems() != null) {
                cardRead.getSubItems().clear();
            }
            cardRead.setExpanded(false);

        } else {

            cardRead = new CardItemTitle("阅读卡券(0)", "2");

        }

        if (cardVideo != null) {
            if (cardVideo.getSubItems() != null) {
                cardVideo.getSubItems().clear();
            }

            cardVideo.setExpanded(false);

        } else {
            //初始化
            cardVideo = new CardItemTitle("视频卡券(0)", "3");
        }

        if (cardMusic != null) {
            if (cardMusic.getSubItems() != null) {
                cardMusic.getSubItems().clear();
            }

            cardMusic.setExpanded(false);

        } else {
            //初始化
            cardMusic = new CardItemTitle("音乐包(0)", "4");
        }


        // Each record goes under the header whose type code matches: "1" flow, "2" read, "3"
        // video, "4" music. Records with any other prize_type are left out of every group.
        for (int i = 0; i < arr.size(); i++) {
            CardItemContant cardCatant = (CardItemContant) arr.get(i);

            if (cardCatant.getCardType().equals("1")) {
                cardFulc.addSubItem(cardCatant);
            }

            if (cardCatant.getCardType().equals("2")) {
                cardRead.addSubItem(cardCatant);
            }

            if (cardCatant.getCardType().equals("3")) {
                cardVideo.addSubItem(cardCatant);
            }
            if (cardCatant.getCardType().equals("4")) {
                cardMusic.addSubItem(cardCatant);
            }

        }


        // Titles show the child count. For example, three records of type "2" give "阅读卡券(3)". A
        // header with no sub-item list counts as 0.
        if (cardFulc.getSubItems() != null) {
            cardFulc.setTitleName("流量包卡券" + "(" + cardFulc.getSubItems().size() + ")");
        } else {
            cardFulc.setTitleName("流量包卡券" + "(0)");
        }

        if (cardRead.getSubItems() != null) {
            cardRead.setTitleName("阅读卡券" + "(" + cardRead.getSubItems().size() + ")");
        } else {
            cardRead.setTitleName("阅读卡券" + "(0)");
        }

        if (cardVideo.getSubItems() != null) {
            cardVideo.setTitleName("视频卡券" + "(" + cardVideo.getSubItems().size() + ")");
        } else {
            cardVideo.setTitleName("视频卡券" + "(0)");
        }

        if (cardMusic.getSubItems() != null) {
            cardMusic.setTitleName("音乐卡券" + "(" + cardMusic.getSubItems().size() + ")");
        } else {
            cardMusic.setTitleName("音乐卡券" + "(0)");
        }


    }



    /**
     * Tab labels always show the sizes of all three buckets, whichever tab is selected.
     */
    private void initTabTitle() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tabUse.setText("已使用" + "(" + useData.size() + ")");
                tabLose.setText("已失效" + "(" + loseData.size() + ")");
                tabUnuse.setText("未使用" + "(" + unUseData.size() + ")");
            }
        });
    }


    /**
     * The first call creates the adapter and the layout manager. Later calls only swap in the new
     * list. expandAll runs in both cases, so every header opens again after initItemList collapsed
     * it.
     */
    private void initAdapter(ArrayList<MultiItemEntity> data) {
        if (cardAdapter == null) {
            cardAdapter = new CardExAdapter(data, this);
            cardRC.setAdapter(cardAdapter);
            cardRC.setLayoutManager(new LinearLayoutManager(mContext));
            cardAdapter.expandAll();
        } else {
            cardAdapter.setNewData(data);
            cardAdapter.expandAll();
        }


    }

    @Override
    public void onInnerClick(View v) {

        tabUnuse.setSelected(false);
        tabLose.setSelected(false);
        tabUse.setSelected(false);

        tabLine1.setVisibility(View.INVISIBLE);
        tabLine2.setVisibility(View.INVISIBLE);
        tabLine3.setVisibility(View.INVISIBLE);

        switch (v.getId()) {
            case R.id.card_tab_unuse:
                tabLine1.setVisibility(View.VISIBLE);
                tabUnuse.setSelected(true);
                refreshRc(0);


                break;
            case R.id.card_tab_use:
                tabLine2.setVisibility(View.VISIBLE);
                tabUse.setSelected(true);
                refreshRc(1);


                break;
            case R.id.card_tab_lose:
                tabLine3.setVisibility(View.VISIBLE);
                tabLose.setSelected(true);
                refreshRc(2);


                break;
        }

    }

    /**
     * Any value other than 0–2 leaves tabType unchanged, and the current tab is simply rebuilt.
     */
    private void refreshRc( int i) {


        switch (i) {
            case 0:

                tabType = 0;

                break;
            case 1:

                tabType = 1;

                break;
            case 2:

                tabType = 2;

                break;
        }

        sortData(tabType);


    }

    @Override
    protected void onRestart() {
        super.onRestart();


        getCardList();

    }


    /**
     * Called through MyInterFaceUtile.GetCardItem when a coupon is picked. The coupon is passed as
     * a Serializable under the key "cardItemContant", which CardDetailActivity reads back.
     */
    @Override
    public void item(CardItemContant cardItemContant) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("cardItemContant", cardItemContant);

        openActivity(CardDetailActivity.class, bundle);

    }
}
