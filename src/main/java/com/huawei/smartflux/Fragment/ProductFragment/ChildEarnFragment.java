/*
 * Shows a paged list fetched with the fixed argument "4" at twenty rows a request, with
 * pull-to-refresh, load-more on scroll and a detail page for each tapped row. onLazyLoad and
 * onRefresh reset to page 1 and call getProductList, and onLoadMoreRequested advances indexPage
 * first. Each response sets totalpage. Its rows are then cleared into or appended to the data list
 * that the adapter shares, and initRc shows them. Load-more stays enabled during a
 * pull-to-refresh, and isLoadMore tells the shared handler whether to append rows or replace them.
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

public class ChildEarnFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener, OnRefreshListener
        , View.OnClickListener {
    private RecyclerView earnRC;
    private PrdoductAdapter prdoductAdapter;
    /**
     * Shared with the adapter, which is built on this very list. Reloads clear it, and load-more
     * pages are appended.
     */
    private ArrayList<ProductItem> data = new ArrayList<>();
    /**
     * Overwritten by the "total" field of every response, even when errCode reports failure. A
     * response without it keeps the last value.
     */
    private int totalpage =1;
    /**
     * The page number is 1-based and sent as a string. onLoadMoreRequested increments it, a failed
     * load-more takes it back, and every reload starts again from 1.
     */
    private int indexPage = 1;
    private RefreshLayout refreshLayout;
    private ImageView noContant;
    /**
     * Set by onLoadMoreRequested and cleared by onLazyLoad and onRefresh. The response handler
     * reads it to append or replace rows, and to decide whether a failure rolls back indexPage.
     */
    private boolean isLoadMore = false;
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_child_earn;
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (RefreshLayout)findViewById(R.id.refresh_layout);
        earnRC = (RecyclerView) findViewById(R.id.earn_rc);
        noContant = (ImageView)findViewById(R.id.no_contant);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
    }

    @Override
    protected void setListener() {
        super.setListener();
        refreshLayout.setOnRefreshListener(this);
        noContant.setOnClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        isLoadMore = false;
        indexPage = 1;
        getProductList();
    }

    private void getProductList(){
        // Only the page number varies between requests; "4", the empty argument and the page size
        // of "20" are fixed.
        Connect.getInstance().getProductList(this, "4", "", indexPage+"", "20", new StringCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and failure alike, so a pull-to-refresh always stops spinning
                // once its reload ends.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    final JSONObject jsonObject= new JSONObject(response.body());
                    String errCode = jsonObject.optString("errCode");
                    totalpage = jsonObject.optInt("total", totalpage);
                    JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
                        @Override
                        public void errCode_Success() {
                            JSONArray rows =  jsonObject.optJSONArray("rows");
                            // An empty page shows the placeholder and keeps the current rows and
                            // adapter unchanged; a load-more ends the list.
                            if(rows.length()==0){
                                noContant.setVisibility(View.VISIBLE);
                                if(isLoadMore){
                                    prdoductAdapter.loadMoreEnd(true);
                                }
                            }else {
                                noContant.setVisibility(View.GONE);
                                // A reload drops the earlier rows before adding its own; a
                                // load-more keeps them. Example: 20 rows shown plus a 15-row page
                                // 2 give 35 rows.
                                if(!isLoadMore){
                                    data.clear();
                                }
                                for (int i = 0; i < rows.length(); i++) {
                                    // Every row becomes one ProductItem. Absent fields become
                                    // empty strings via optString, and setSpeend always receives
                                    // an empty string.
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
                                // Builds the adapter on the first non-empty page, otherwise
                                // updates the existing one.
                                initRc();

                            }
                        }

                        @Override
                        public void errCode_Err() {
                            if(prdoductAdapter!=null){
                                // This runs on a failed reload too, not only on a failed
                                // load-more.
                                prdoductAdapter.loadMoreFail();
                            }
                            // A retry asks for the failed page again.
                            if(isLoadMore){
                                indexPage--;
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A JSON failure on a reload changes nothing beyond the stack trace. On a
                    // load-more it rolls the page back and reports the failure.
                    e.printStackTrace();
                    if(isLoadMore){
                        indexPage--;
                        prdoductAdapter.loadMoreFail();
                    }
                }
            }
        });

    }

    /**
     * On the first call it only builds the adapter and its listeners, since data is already the
     * adapter's list. Later calls either finish a load-more or show a reloaded first page.
     */
    private void initRc(){
        if (prdoductAdapter==null){
            prdoductAdapter = new PrdoductAdapter(R.layout.item_prdouct, data);
            earnRC.setLayoutManager(new LinearLayoutManager(getContext()));
            earnRC.setAdapter(prdoductAdapter);
            // Reaching the end of the list now calls onLoadMoreRequested.
            prdoductAdapter.setOnLoadMoreListener(this, earnRC);
            prdoductAdapter.setOnItemClickListener(this);
        } else {
            if(isLoadMore){
                // data is the adapter's own list and already holds the new page.
                prdoductAdapter.notifyDataSetChanged();
                prdoductAdapter.loadMoreComplete();
            }else {
                // On a reload, passes the refilled list back to the adapter, which already holds
                // it, so the first page is shown anew.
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
        // The tapped ProductItem goes to WebDetailActivity under the PRODUCT_ITEM key. Because
        // data and the adapter share a list, position indexes it directly.
        bundle.putSerializable("PRODUCT_ITEM", data.get(position));
        goActivityWithBudle(WebDetailActivity.class,bundle,false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before reloading page 1; the indicator keeps running until onFinish.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoadMore = false;
                indexPage = 1;
                getProductList();
            }
        },2000);
    }

    @Override
    public void onClick(View v) {

    }
}
