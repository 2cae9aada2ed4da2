/*
 * Shows a pull-to-refresh list that loads more rows on scroll, fetched page by page at twenty rows
 * a request, and opens a detail page for a tapped row. onLazyLoad and onRefresh both reset to page
 * 1 and call getProductList, while the adapter's load-more callback, onLoadMoreRequested, advances
 * indexPage before calling it. Each response updates totalpage, then either fills the shared data
 * list and hands it to initRc or, on an error code or bad JSON, marks the load-more as failed. The
 * adapter is only created by the first non-empty page, so the load-more and item-click listeners
 * exist from then on. isLoadMore tells the shared response handler whether to append rows or
 * replace them.
 */
package com.huawei.smartflux.Fragment.ProductFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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
 * 特惠活动
 */
public class ChildActivityFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener, OnRefreshListener
        , View.OnClickListener {

    /**
     * The list the adapter is built on and keeps. It is cleared on a reload and appended to on a
     * load-more, and onItemClick indexes it by row position.
     */
    private ArrayList<ProductItem> data = new ArrayList<>();
    private PrdoductAdapter prdoductAdapter;
    private RecyclerView avtivityRC;
    /**
     * Overwritten by the "total" field of every response, including error responses; a response
     * without it keeps the last value. Example: total 3 lets load-more fetch pages 2 and 3, then end.
     */
    private int totalpage =1;
    /**
     * The page number is 1-based and sent as a string. onLoadMoreRequested advances it, a failed
     * load-more takes it back, and every reload starts again from 1.
     */
    private int indexPage = 1;
    private RefreshLayout refreshLayout;
    private ImageView avtivityNoContant;
    /**
     * True only while the request in flight was started by onLoadMoreRequested. onLazyLoad and
     * onRefresh set it back to false, so the next page replaces the rows instead of being
     * appended.
     */
    private boolean isLoadMore = false;


    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_child_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        avtivityRC = (RecyclerView) findViewById(R.id.avtivity_rc);
        refreshLayout = (RefreshLayout)findViewById(R.id.refresh_layout);
        avtivityNoContant = (ImageView)findViewById(R.id.avtivity_no_contant);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
    }

    @Override
    protected void setListener() {
        super.setListener();
        avtivityNoContant.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        isLoadMore = false;
        indexPage = 1;
        getProductList();
    }

    private void getProductList(){
        // Every request sends the same fixed "2", an empty second argument and a page size of
        // "20"; only the page number changes.
        Connect.getInstance().getProductList(this, "2", "", indexPage+"", "20", new StringCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after every request, reload or load-more, success or failure, so a
                // pull-to-refresh never stays spinning.
                refreshLayout.finishRefresh();
                // onRefresh turns load-more off; it comes back on however the reload ends.
                if (prdoductAdapter != null) {
                    prdoductAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that is not a JSON object throws here and lands in the catch below,
                    // which only rolls back a load-more.
                    final JSONObject jsonObject= new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");
                    totalpage = jsonObject.optInt("total", totalpage);
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            JSONArray rows =  jsonObject.optJSONArray("rows");
                            // An empty page only shows the placeholder image. The current list and
                            // the adapter are left as they are; a load-more ends the list.
                            if(rows.length()==0){
                                avtivityNoContant.setVisibility(View.VISIBLE);
                                if(isLoadMore){
                                    prdoductAdapter.loadMoreEnd(true);
                                }
                            }else {
                                avtivityNoContant.setVisibility(View.GONE);
                                // On a reload the old rows are dropped first; on a load-more the
                                // new rows go after them. Example: page 1 gives 20 rows, and a
                                // load-more of page 2 with 20 rows leaves 40 in data.
                                if(!isLoadMore){
                                    data.clear();
                                }
                                for (int i = 0; i < rows.length(); i++) {
                                    // Each row becomes one ProductItem. Absent fields become empty
                                    // strings through optString, and setSpeend always gets an
                                    // empty string for these rows.
                                    ProductItem product = new ProductItem();
                                    JSONObject itemOBJ = rows.optJSONObject(i);
                                    product.setDetail(itemOBJ.optString("activityDetail"));
                                    product.setImgUrl(itemOBJ.optString("activityImgUrl"));
                                    product.setProductID(itemOBJ.optString("activityId"));
                                    product.setSpeend("");
                                    product.setSubTitle(itemOBJ.optString("activitySummary"));
                                    product.setTime(itemOBJ.optString("activityEndTime"));
                                    product.setActivityUrl(itemOBJ.optString("activityUrl"));
                                    product.setTitle(itemOBJ.optString("activityName"));
                                    data.add(product);
                                }
                                // Creates the adapter on the first non-empty page, or tells the
                                // existing one what changed.
                                initRc();

                            }
                        }

                        @Override
                        public void errCode_Err() {
                            if(prdoductAdapter!=null){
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
                    // Unlike errCode_Err, a parse failure during a reload leaves the adapter's
                    // load-more state untouched.
                    if(isLoadMore){
                        indexPage--;
                        prdoductAdapter.loadMoreFail();
                    }
                }
            }
        });

    }

    /**
     * Uses isLoadMore to choose between finishing a load-more and showing a fresh first page. On
     * the first call it only builds the adapter, since data is already its list.
     */
    private void initRc(){
        if (prdoductAdapter==null){
            prdoductAdapter = new PrdoductAdapter(R.layout.item_prdouct, data);
            avtivityRC.setLayoutManager(new LinearLayoutManager(getContext()));
            avtivityRC.setAdapter(prdoductAdapter);
            // From here on, scrolling to the end of the list calls onLoadMoreRequested.
            prdoductAdapter.setOnLoadMoreListener(this, avtivityRC);
            prdoductAdapter.setOnItemClickListener(this);
        } else {
            if(isLoadMore){
                // data is the adapter's own list and already holds the new page.
                prdoductAdapter.notifyDataSetChanged();
                prdoductAdapter.loadMoreComplete();
            }else {
                // Reloads switch load-more back on and hand the refilled list to the adapter, so
                // scrolling can fetch page 2 again even after an earlier loadMoreEnd.
                prdoductAdapter.setEnableLoadMore(true);
                prdoductAdapter.setNewData(data);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Passes the tapped item itself to WebDetailActivity under PRODUCT_ITEM. The position
        // indexes data directly because data is the adapter's list.
        bundle.putSerializable("PRODUCT_ITEM", data.get(position));
        goActivityWithBudle(WebDetailActivity.class,bundle,false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload starts 2000 ms after the pull, and the refresh indicator stays until onFinish
        // calls finishRefresh.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoadMore = false;
                indexPage = 1;
                // the adapter only exists once a non-empty page has been loaded
                if (prdoductAdapter != null) {
                    prdoductAdapter.setEnableLoadMore(false);
                }
                getProductList();
            }
        },2000);
    }

    @Override
    public void onClick(View v) {

    }
}
