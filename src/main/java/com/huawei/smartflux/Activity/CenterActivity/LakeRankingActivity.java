/*
 * Shows a two-tab ranking screen: the user's own circle list and the list of the person who
 * invited them. initData first asks the server for summary info keyed by phoneNumber. The answer
 * fills the referee and count fields, sortData picks one of four display modes from them, and
 * initViewData with setViewData set visibility and labels. Right after sending that request,
 * without waiting for it, a paged list request fills dataLeft or dataRight, and initRc binds the
 * result to the matching RecyclerView. The shared field phoneNumber decides whose list is
 * requested, so sortGetListData sets it before each getLakeList call, and tab clicks fetch a list
 * only while that tab's cache is empty.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.huawei.smartflux.Adapter.LakeAdapter;
import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.ToastUtils;
import com.huawei.smartflux.entity.LakeItem;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LakeRankingActivity extends BaseActivity {
    @Bind(R.id.rank_other_rc)
    RecyclerView rankOtherRC;
    @Bind(R.id.lake_my_range)
    TextView lakeMyRange;
    @Bind(R.id.lake_tab_right)
    RelativeLayout lakeTabRight;
    @Bind(R.id.lake_tab_left)
    RelativeLayout lakeTabLeft;
    @Bind(R.id.white_title_text_middle)
    TextView whiteTitleTextMiddle;
    @Bind(R.id.white_title_text_right)
    TextView whiteTitleTextRight;
    @Bind(R.id.lake_icon)
    ImageView lakeIcon;
    @Bind(R.id.lake_tv_name)
    TextView lakeTvName;
    @Bind(R.id.lake_iv_alter)
    ImageView lakeIvAlter;
    @Bind(R.id.lake_ll_name)
    LinearLayout lakeLlName;
    @Bind(R.id.lake_notify)
    ImageView lakeNotify;
    @Bind(R.id.lake_ll_data)
    LinearLayout lakeLlData;
    @Bind(R.id.lake_emtry_notify)
    ImageView lakeEmtryNotify;
    @Bind(R.id.lake_emtry_all)
    ImageView lakeEmtryAll;
    @Bind(R.id.lake_ll_emtry)
    LinearLayout lakeLlEmtry;
    @Bind(R.id.lake_my_group)
    TextView lakeMyGroup;
    @Bind(R.id.lake_line_left)
    View lakeLineLeft;
    @Bind(R.id.lake_other)
    TextView lakeOther;
    @Bind(R.id.lake_other_group)
    TextView lakeOtherGroup;
    @Bind(R.id.lake_line_right)
    View lakeLineRight;
    @Bind(R.id.lake_tab)
    LinearLayout lakeTab;
    @Bind(R.id.lake_my_group_tab)
    TextView lakeMyGroupTab;
    @Bind(R.id.lake_other_empty)
    RelativeLayout lakeOtherEmpty;
    @Bind(R.id.rank_my_rc)
    RecyclerView rankMyRc;
    @Bind(R.id.lake_nolist_title)
    TextView lakeNolistTitle;
    @Bind(R.id.ll_list)
    LinearLayout llList;
    /**
     * Cached rows for each tab. A tab refetches only while its list is empty, so loaded rows
     * survive tab switches.
     */
    private ArrayList<LakeItem> dataLeft = new ArrayList<>();
    private ArrayList<LakeItem> dataRight = new ArrayList<>();
    /**
     * Each adapter is created on the first successful list response for its tab and reused
     * afterwards.
     */
    private LakeAdapter lakeAdapterLeft;
    private LakeAdapter lakeAdapterRight;
    /**
     * Each list gets its own inflated header because one View can be attached to only a single
     * parent.
     */
    private View headerLeft;
    private View headerRight;

    /**
     * These fields are filled from the dataInfo object of the top-info response. countMyJiangHu
     * and refereeManPhone choose the display mode; the rest only feed labels.
     */
    private int countMyJiangHu = 0;
    private int mengzhucount = 0;
    private String myLakeName = "";
    private int refereeManCount = 0;
    private String refereeManPhone = "";
    private String refereeManName = "";
    /**
     * This is the account whose data is requested next: the stored userAcount for the own tab, or
     * refereeManPhone for the referee tab.
     */
    private String phoneNumber = "";
    private int totalPage;
    /**
     * Sent as the page number, with a fixed page size of 10.
     */
    private int indexPage = 1;
    /**
     * Holds 0 until the top-info response has been applied, then one of the four codes below.
     */
    private int showType = 0;
    private final int NO_REFEREE_NO_INVITATION = 1;//无推荐人，无邀请人
    private final int NO_REFEREE_HAVE_INVITATION = 2;//无推荐人，有邀请人
    private final int HAVE_REFEREE_NO_INVITATION = 3;//有推荐人，无有邀请人
    private final int HAVE_REFEREE_HAVE_INVITATION = 4;//有推荐人，有邀请人
    @Bind(R.id.lake_good)
    LinearLayout lakeGood;
    @Bind(R.id.lake_tab_my_range)
    TextView lakeTabMyRange;
    /**
     * These finals are compile-time constants, which is what lets them, like the mode codes above,
     * serve as switch case labels.
     */
    private final int TAB_LEFT = 0;
    private final int TAB_RIGHT = 1;
    private int tabType = TAB_LEFT;


    @Override
    public void initView() {
        // ButterKnife.bind must follow setContentView, since the binder searches the inflated
        // layout. All @Bind fields are null before it runs.
        setContentView(R.layout.activity_lake_ranking);
        ButterKnife.bind(this);
        whiteTitleTextMiddle.setText("流量江湖");
        whiteTitleTextRight.setText("江湖规则");
        whiteTitleTextRight.setVisibility(View.VISIBLE);
        // The headers are inflated with no parent; initRc attaches them later as adapter headers.
        headerLeft = LayoutInflater.from(mContext).inflate(R.layout.item_lake, null);
        headerRight = LayoutInflater.from(mContext).inflate(R.layout.item_lake, null);
        // Holds an empty string if no account is stored. getTopInfo sends whatever this field
        // holds at the time of the call.
        phoneNumber = configSP.getString("userAcount", "");
        whiteTitleTextRight.setTextColor(getResources().getColor(R.color.sea_bule));
    }

    @Override
    public void initListener() {
        whiteTitleTextRight.setOnClickListener(this);
        lakeTabRight.setOnClickListener(this);
        lakeTabLeft.setOnClickListener(this);
    }


    @Override
    public void initData() {
        // The top-info request is sent first, but both requests are asynchronous, so the list may
        // arrive before the display mode is set.
        getTopInfo();
        sortGetListData();
    }

    private void sortGetListData() {
        // Example: on the right tab with refereeManPhone "", nothing is requested and dataRight
        // stays empty. With a referee phone and an empty cache, phoneNumber becomes that phone and
        // the referee's list is fetched.
        if (tabType == TAB_LEFT) {
            // Reset to the own account because an earlier right-tab call may have replaced it with
            // the referee phone.
            phoneNumber = configSP.getString("userAcount", "");
            if (dataLeft.size() == 0) {
                getLakeList(dataLeft);
            }
        } else if (tabType == TAB_RIGHT) {
            if (!TextUtils.isEmpty(refereeManPhone)) {
                phoneNumber = refereeManPhone;
                if (dataRight.size() == 0) {
                    getLakeList(dataRight);
                }
            }
        }
    }

    private void getTopInfo() {
        // The account is read from phoneNumber when the call is made. The response carries its
        // status under msgInfo and its data under dataInfo.
        Connect.getInstance().getLakeTopInfo(this, phoneNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject msgObj = jsonObject.optJSONObject("msgInfo");
                    String retCode = msgObj.optString("retCode");
                    String retMsg = msgObj.optString("retMsg");
                    // judgeCode receives the callback: _Success applies dataInfo and redraws, and
                    // _DefaultErr shows retMsg as a toast.
                    JudgeHandleHelper.judgeCode(retCode, new MyInterFaceUtile.NewCodeCallBack() {
                        @Override
                        public void _Success() {
                            JSONObject dataObj = jsonObject.optJSONObject("dataInfo");
                            countMyJiangHu = dataObj.optInt("countMyJiangHu");
                            mengzhucount = dataObj.optInt("mengzhucount");
                            myLakeName = dataObj.optString("myLakeName");
                            refereeManCount = dataObj.optInt("refereeManCount");
                            refereeManPhone = dataObj.optString("refereeManPhone");
                            refereeManName = dataObj.optString("refereeManName");
                            // sortData runs only after all six fields are updated, because it and
                            // setViewData read them.
                            sortData();
                        }

                        @Override
                        public void _DefaultErr() {
                            ToastUtils.showToast(mContext, retMsg);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void getLakeList(final ArrayList<LakeItem> data) {
        // The page size is fixed at "10", and indexPage is sent as text, e.g. page 1 becomes "1".
        // Unlike top info, this response puts errCode, errMsg, total and rows at the top level.
        Connect.getInstance().getOneLakeList(this, phoneNumber, indexPage + "", "10", new MyStringCallback(mContext) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final JSONObject jsonObject = new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");
                    String errMsg = jsonObject.optString("errMsg");
                    // This value is read before the status check, so even an error response
                    // overwrites it.
                    totalPage = jsonObject.optInt("total");
                    JudgeHandleHelper.judgeCode(errCode, new MyInterFaceUtile.NewCodeCallBack() {
                        @Override
                        public void _Success() {
                            // Rows are appended rather than replacing earlier entries. The same
                            // list object is then handed to initRc so it can tell which tab the
                            // rows belong to.
                            JSONArray dataArr = jsonObject.optJSONArray("rows");
                            for (int i = 0; i < dataArr.length(); i++) {
                                JSONObject jsonObj = dataArr.optJSONObject(i);
                                LakeItem lakeItem = new LakeItem();
                                lakeItem.setNickName(jsonObj.optString("JIANGHU_NAME"));
                                lakeItem.setInvitationPersonNumber(jsonObj.optInt("COUNT_NUMBER"));
                                lakeItem.setRanks(jsonObj.optInt("RANKS"));
                                lakeItem.setUserPhone(jsonObj.optLong("USER_SERIAL_NUMBER"));
                                lakeItem.setUseScore(jsonObj.optInt("USER_SCORE"));
                                data.add(lakeItem);
                            }
                            // initRc is called even when rows is empty, which still creates the
                            // adapter. The cache then stays empty, and a later switch to that tab
                            // requests it again.
                            initRc(data);
                        }

                        @Override
                        public void _DefaultErr() {
                            ToastUtils.showToast(mContext, errMsg);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    private void initRc(ArrayList<LakeItem> data) {
        // The target is chosen by reference identity, not content: only the dataLeft object goes
        // to rankMyRc, and any other list goes to rankOtherRC.
        if (data == dataLeft) {
            // The first call wires the layout manager, adapter and header. Later calls just pass
            // the same list to setNewData.
            if (lakeAdapterLeft == null) {
                rankMyRc.setLayoutManager(new LinearLayoutManager(thisActivity));
                lakeAdapterLeft = new LakeAdapter(R.layout.item_lake,dataLeft);
                lakeAdapterLeft.addHeaderView(headerLeft);
                rankMyRc.setAdapter(lakeAdapterLeft);
            } else {
                lakeAdapterLeft.setNewData(dataLeft);
            }
        } else {
            if (lakeAdapterRight == null) {
                rankOtherRC.setLayoutManager(new LinearLayoutManager(thisActivity));
                lakeAdapterRight = new LakeAdapter(R.layout.item_lake, dataRight);
                lakeAdapterRight.addHeaderView(headerRight);
                rankOtherRC.setAdapter(lakeAdapterRight);
            } else {
                lakeAdapterRight.setNewData(dataRight);
            }
        }

    }


    private void sortData() {
        // Two yes/no tests give four modes: whether a referee phone is present, and whether
        // countMyJiangHu is zero. Example: an empty referee phone with countMyJiangHu 3 gives
        // NO_REFEREE_HAVE_INVITATION (2).
        if (TextUtils.isEmpty(refereeManPhone)) {
            if (countMyJiangHu == 0) {
                showType = NO_REFEREE_NO_INVITATION;
            } else {
                showType = NO_REFEREE_HAVE_INVITATION;
            }
        } else {
            if (countMyJiangHu == 0) {
                showType = HAVE_REFEREE_NO_INVITATION;
            } else {
                showType = HAVE_REFEREE_HAVE_INVITATION;
            }
        }
        initViewData(showType);

    }

    private void initViewData(int showType) {
        // Each case sets only the views it names. Any view not named keeps the visibility the
        // layout or an earlier call gave it.
        switch (showType) {
            case NO_REFEREE_NO_INVITATION:
                lakeLlEmtry.setVisibility(View.VISIBLE);
                lakeLlData.setVisibility(View.GONE);
                llList.setVisibility(View.GONE);
                lakeGood.setVisibility(View.VISIBLE);
                break;
            case NO_REFEREE_HAVE_INVITATION:
                lakeLlEmtry.setVisibility(View.GONE);
                lakeLlData.setVisibility(View.VISIBLE);
                lakeTab.setVisibility(View.GONE);
                lakeOtherEmpty.setVisibility(View.VISIBLE);
                lakeGood.setVisibility(View.GONE);
                break;
            case HAVE_REFEREE_NO_INVITATION:
                lakeLlEmtry.setVisibility(View.VISIBLE);
                lakeLlData.setVisibility(View.GONE);
                lakeTab.setVisibility(View.GONE);
                lakeOtherEmpty.setVisibility(View.VISIBLE);
                lakeGood.setVisibility(View.GONE);
                break;
            // Only this mode shows the tab bar, and it marks the left tab as selected to match
            // tabType's starting value TAB_LEFT.
            case HAVE_REFEREE_HAVE_INVITATION:
                lakeLlData.setVisibility(View.VISIBLE);
                lakeLlEmtry.setVisibility(View.GONE);
                lakeTab.setVisibility(View.VISIBLE);
                lakeOtherEmpty.setVisibility(View.GONE);
                lakeGood.setVisibility(View.GONE);
                lakeMyGroup.setSelected(true);
                lakeTabMyRange.setSelected(true);
                lakeLineLeft.setVisibility(View.VISIBLE);
                lakeOther.setSelected(false);
                lakeOtherGroup.setSelected(false);
                lakeLineRight.setVisibility(View.GONE);
                break;

        }
        setViewData();
    }

    private void setViewData() {
        // All labels are written regardless of mode, and the mode-specific text below then
        // overrides some of them.
        lakeNolistTitle.setText(myLakeName + "您还没有属于自己的湖友圈");
        lakeTvName.setText(myLakeName);
        lakeTabMyRange.setText("(距当月盟主还差" + mengzhucount + "人)");
        // The inviter is named by refereeManName when present, otherwise by refereeManPhone.
        if (TextUtils.isEmpty(refereeManName)) {
            lakeOther.setText("邀请人" + refereeManPhone + "的湖友圈");
        } else {
            lakeOther.setText("邀请人" + refereeManName + "的湖友圈");
        }
        lakeOtherGroup.setText("(距离当月盟主还差" + mengzhucount + "人)");
        // In mode 3, the tab header shows the inviter's circle instead of the user's own.
        if (showType == HAVE_REFEREE_NO_INVITATION) {
            lakeTabMyRange.setText("(距当月盟主还差" + mengzhucount + "人)");
            if (TextUtils.isEmpty(refereeManName)) {
                lakeMyGroupTab.setText("邀请人" + refereeManPhone + "的湖友圈");
            } else {
                lakeMyGroupTab.setText("邀请人" + refereeManName + "的湖友圈");
            }
        }
        // In mode 2, the header names the user's own circle and lakeMyRange shows the remaining
        // count, e.g. mengzhucount 5 puts 5 into that text.
        if (showType == NO_REFEREE_HAVE_INVITATION) {
            lakeMyGroupTab.setText("我的湖友圈");
            lakeMyRange.setText("(距离当月盟主还差" + mengzhucount + "人)");
        }
    }

    @Override
    public void onInnerClick(View v) {
        switch (v.getId()) {
            case R.id.white_title_text_right:
                openActivity(LakeRuleActivity.class);
                break;
            case R.id.lake_tab_left:
                // The lists are swapped on every tap, even on the current tab. Only an actual
                // change of tab reloads data and restyles the tab bar.
                rankMyRc.setVisibility(View.VISIBLE);
                rankOtherRC.setVisibility(View.GONE);
                if (tabType != TAB_LEFT) {
                    tabType = TAB_LEFT;
                    initTab(tabType);
                }
                break;
            case R.id.lake_tab_right:
                rankMyRc.setVisibility(View.GONE);
                rankOtherRC.setVisibility(View.VISIBLE);
                if (tabType != TAB_RIGHT) {
                    tabType = TAB_RIGHT;
                    initTab(tabType);
                }

                break;
        }
    }

    private void initTab(int tab) {
        // sortGetListData reads tabType, so the caller must update tabType before calling this.
        sortGetListData();
        switch (tab) {
            // Selected state and the underline view move together: selecting the left tab shows
            // lakeLineLeft and hides lakeLineRight, and the right case does the reverse.
            case TAB_LEFT:
                lakeMyGroup.setSelected(true);
                lakeTabMyRange.setSelected(true);
                lakeLineLeft.setVisibility(View.VISIBLE);
                lakeOther.setSelected(false);
                lakeOtherGroup.setSelected(false);
                lakeLineRight.setVisibility(View.GONE);
                break;
            case TAB_RIGHT:
                lakeMyGroup.setSelected(false);
                lakeTabMyRange.setSelected(false);
                lakeLineLeft.setVisibility(View.GONE);
                lakeOther.setSelected(true);
                lakeOtherGroup.setSelected(true);
                lakeLineRight.setVisibility(View.VISIBLE);
                break;
        }


    }
}
