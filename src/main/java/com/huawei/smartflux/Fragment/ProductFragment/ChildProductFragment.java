/*
 * Shows a paged list in four categories chosen by tabs, at ten rows a request, with
 * pull-to-refresh, load-more on scroll and a detail page for each tapped row. onLazyLoad reads the
 * login values once. It, onRefresh and every tab click then reset to page 1 and call
 * getProductList with productType and os_ocs. Each non-empty response arrives in a fresh data
 * list, which initRc either appends to the adapter or puts in place of its rows. The choice
 * depends on isLoadMore and on whether the category changed since the last page (lasttype).
 * Because data keeps only the latest page, taps are resolved against the adapter's own rows.
 */
package com.huawei.smartflux.Fragment.ProductFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.smartflux.Activity.WebDetailActivity;
import com.huawei.smartflux.Adapter.PrdoductAdapter;
import com.huawei.smartflux.Base.BaseFragment;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.entity.ProductItem;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐办理页面
 */
public class ChildProductFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener
                                , View.OnClickListener, OnRefreshListener {
    private static final String TAG = "ChildProductFragment";
    private TextView productMusic;
    private TextView productVideo;
    private TextView productRead;
    private TextView productOther;
    private RecyclerView productRc;
    private PrdoductAdapter prdoductAdapter;
    private ImageView producrNoContant;
    private ArrayList<ProductItem> data = new ArrayList<>();
    /**
     * 1-based page of the current category, sent as a string. It is reset to 1 by onLazyLoad,
     * onRefresh and each tab click, and moved back by a failed load-more.
     */
    private int indexPage = 1;
    private RefreshLayout refreshLayout;
    private boolean isLoadMore=false;
    /**
     * Upper bound checked by onLoadMoreRequested; while it is 1, no further page is ever
     * requested.
     */
    private int totalpage = 1;
    /**
     * Category sent with every request, "1" to "4", set by the tab clicked. It starts at "1" to
     * match product_music, which initView selects.
     */
    private String productType = "1";
    /**
     * The category of the rows shown, until the first page of a newly clicked tab replaces them.
     */
    private String lasttype = "1";
    private Dialog mDialog;
    /**
     * Sent as the fourth request argument. It stays empty unless isLogin was true when onLazyLoad
     * ran.
     */
    private String os_ocs ="";
    private String phoneNumer;
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_child_product;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        isLoadMore = false;
        indexPage = 1;
        // Login values are read only here, so a tab click or refresh reuses whatever os_ocs held
        // then.
        boolean isLogin = sp.getBoolean("isLogin",false);
        if(isLogin){
            phoneNumer = sp.getString("userAcount","");
            os_ocs = sp.getString("OS_OCS","");
        }
        getProductList();
    }

    private void getProductList(){
        // The page size here is "10", and the fixed "1" and productType precede os_ocs and the
        // page number.
        Connect.getInstance()
                .getSubProductList(this, "1", productType,
                        os_ocs, indexPage+"", "10", new StringCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final JSONObject jsonObject= new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");
                    // Read before the errCode check, so a failed response still changes the paging
                    // limit. A response without it keeps the last value.
                    totalpage = jsonObject.optInt("total", totalpage);
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            JSONArray rows =  jsonObject.optJSONArray("rows");
                            // An empty page shows the placeholder. It ends a load-more, and
                            // otherwise empties the list.
                            if(rows.length()==0){
                                producrNoContant.setVisibility(View.VISIBLE);
                                if(isLoadMore){
                                    prdoductAdapter.loadMoreEnd(true);
                                }else if(prdoductAdapter!=null){
                                    prdoductAdapter.setNewData(new ArrayList<>());
                                }
                            }else {
                                producrNoContant.setVisibility(View.GONE);
                                // A new list on every non-empty page, so data holds only the latest
                                // page while the adapter keeps its own rows. initRc decides whether
                                // the adapter appends it or replaces its rows with it.
                                data = new ArrayList<>();
                                for (int i = 0; i < rows.length(); i++) {
                                    // setSpeend takes the activityFee field here, and absent
                                    // fields become empty strings through optString.
                                    ProductItem product = new ProductItem();
                                    JSONObject itemOBJ = rows.optJSONObject(i);
                                    product.setDetail(itemOBJ.optString("activityDetail"));
                                    product.setImgUrl(itemOBJ.optString("activityImgUrl"));
                                    product.setProductID(itemOBJ.optString("activityId"));
                                    product.setSpeend(itemOBJ.optString("activityFee"));
                                    product.setSubTitle(itemOBJ.optString("activitySummary"));
                                    product.setTime(itemOBJ.optString("activityEndTime"));
                                    product.setTitle(itemOBJ.optString("activityName"));
                                    product.setActivityUrl(itemOBJ.optString("activityUrl"));
                                    data.add(product);
                                }
                                initRc();

                            }
                        }

                        @Override
                        public void errCode_Err() {
                            if(prdoductAdapter!=null){
                                // Also called after a failed reload or tab switch, not only after
                                // a failed load-more.
                                prdoductAdapter.loadMoreFail();
                            }
                            // A retry asks for the failed page again.
                            if(isLoadMore){
                                indexPage--;
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(isLoadMore){
                        // Only a load-more is rolled back on a JSON failure; a failed reload
                        // leaves the shown rows as they were.
                        indexPage--;
                        prdoductAdapter.loadMoreFail();
                    }
                }
            }
        });

    }

    /**
     * Builds the adapter on the first non-empty page. In every case it then records productType in
     * lasttype, so the next load-more of the same category appends.
     */
    private void initRc(){
        if (prdoductAdapter==null){
            prdoductAdapter = new PrdoductAdapter(R.layout.item_prdouct, data);
            productRc.setLayoutManager(new LinearLayoutManager(getContext()));
            productRc.setAdapter(prdoductAdapter);
            prdoductAdapter.setOnLoadMoreListener(this, productRc);
            // Turns load-more off when the first page does not fill the RecyclerView.
            prdoductAdapter.disableLoadMoreIfNotFullPage();
            prdoductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // Looks the item up in the adapter's rows, since data holds only the last page
                    // fetched. A tap at position 15 after two 10-row pages reads the adapter's
                    // 16th item.
                    bundle.putSerializable("PRODUCT_ITEM", prdoductAdapter.getData().get(position));
                    goActivityWithBudle(WebDetailActivity.class,bundle,false);
                }
            });
        } else {
            if(isLoadMore){
                // For the same category as the rows shown, the page is appended and the load-more
                // ended; a different category replaces the rows instead.
                if(lasttype==productType){
                    prdoductAdapter.addData(data);
                    prdoductAdapter.loadMoreComplete();
                }else {
                    prdoductAdapter.setNewData(data);
                }
            }else {
                // Reloads and tab clicks always replace the rows with the first page.
                prdoductAdapter.setNewData(data);
            }
        }
        lasttype = productType;
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
    }

    @Override
    protected void initView() {
        super.initView();
        productMusic = (TextView)findViewById(R.id.product_music);
        productVideo = (TextView)findViewById(R.id.product_video);
        productRead = (TextView)findViewById(R.id.product_read);
        productOther = (TextView)findViewById(R.id.product_other);
        productRc = (RecyclerView)findViewById(R.id.product_rc);
        // Starts with the tab that matches the initial productType "1".
        productMusic.setSelected(true);
        refreshLayout = (RefreshLayout)findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        producrNoContant = (ImageView)findViewById(R.id.producr_no_contant);
    }

    @Override
    protected void setListener() {
        super.setListener();
        producrNoContant.setOnClickListener(this);
        productMusic.setOnClickListener(this);
        productVideo.setOnClickListener(this);
        productRead.setOnClickListener(this);
        productOther.setOnClickListener(this);
    }


    @Override
    public void onLoadMoreRequested() {
        // Example: totalpage 3 with indexPage 1 requests page 2. Once indexPage reaches 3, the
        // list is ended without a request.
        isLoadMore=true;
        if (totalpage==1){
            prdoductAdapter.loadMoreEnd(true);
        } else {
            if(indexPage<totalpage){
                indexPage++;
                getProductList();
            }else {
                prdoductAdapter.loadMoreEnd(true);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Remembers the category being left before productType changes.
        lasttype = productType;

        // Clears all four tabs so that only the one clicked ends up selected.
        initStatus();
        // A click on producr_no_contant matches no case, so productType stays and the current
        // category is reloaded from page 1.
        switch (v.getId()){
            case R.id.product_music:
                //音乐
                productMusic.setSelected(true);
                productType = "1";
                break;
            case R.id.product_video:
                //影视
                productVideo.setSelected(true);
                productType = "2";
                break;
            case R.id.product_read:
                //阅读
                productRead.setSelected(true);
                productType = "3";
                break;
            case R.id.product_other:
                //其他
                productOther.setSelected(true);
                productType = "4";
                break;
        }
        // Every click loads the first page of its category in place of the rows shown.
        indexPage = 1;
        isLoadMore = false;
        getProductList();
    }

    private void initStatus(){
        productOther.setSelected(false);
        productMusic.setSelected(false);
        productRead.setSelected(false);
        productVideo.setSelected(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads page 1 of the current category 2000 ms after the pull; finishRefresh in onFinish
        // stops the indicator.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoadMore = false;
                indexPage=1;
                getProductList();
            }
        },2000);
    }
}
