/*
 * Base fragment that inflates its layout once and reuses that view when the view is recreated,
 * calling the subclass hooks in the order initView, initData, setListener. It defers the
 * onLazyLoad hook until the view is prepared and the fragment is visible, whichever comes last. A
 * SharedPreferences file "configSP" is loaded in onAttach. The navigation helpers read its
 * "isLogin" flag before starting an activity, so onAttach must have run before they are called.
 */
package com.huawei.smartflux.Base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.smartflux.Activity.LoginActivity;
import com.huawei.smartflux.Utils.ToastUtils;

/**
 * BaseFragment
 */

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected FragmentActivity mActivity;
    protected View mRootView;
    // Check if visible
    protected boolean mIsVisible;
    // Judge whether the view is created
    protected boolean mIsPrepare;
    /**
     * Whether the view has been initialized for the first time
     */
    protected boolean isFirst = false;

    /**
     * Loaded only in onAttach and only if still null; goNextBase and goActivityWithBudle
     * dereference it, so calling them before attach throws a NullPointerException.
     */
    public SharedPreferences sp;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mActivity = getActivity();
        if (sp == null) {
            // Taken from the activity rather than the given context, so getActivity() must already
            // return the host at this point.
            sp = mActivity.getSharedPreferences("configSP", Context.MODE_PRIVATE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reused root: it is detached from its old parent because a view that still has a parent
        // cannot be added to the new container; none of the init hooks run again.
        if (mRootView != null) {
            ViewGroup viewGroup = (ViewGroup) mRootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mRootView);
            }
        } else {
            // Inflated with no parent and not attached; the fragment manager attaches the returned
            // view itself.
            mRootView = inflater.inflate(setLayoutResouceId(), null, false);
            initView();
            initData(getArguments());
            // Set before the visibility check so that a later setUserVisibleHint(true) can trigger
            // onLazyLoad through onVisibleToUser.
            mIsPrepare = true;
            // A fragment created off-screen in a pager loads once it is shown (onVisibleToUser).
            if (getUserVisibleHint()) {
                onLazyLoad();
            }
            setListener();
        }

        return mRootView;
    }

    protected abstract int setLayoutResouceId();


    /**
     * Init data.
     *
     * @param bundle the bundle
     */
    protected void initData(Bundle bundle) {

    }

    protected void initView() {
        // isFirst becomes true only through this base method, so a subclass override that skips
        // super leaves it false.
        isFirst = true;
    }

    /**
     * Set all event listeners
     */
    protected void setListener() {
    }

    /**
     * Set whether the lazy loading fragment is visible to the user
     *
     * @param isVisibleToUser the is visible to user
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisibleToUser();
        }
    }

    /**
     * Callback to current page load method on visible
     */
    protected void onVisibleToUser() {
        // Nothing here guards against repeats, so onLazyLoad runs on every switch to visible after
        // preparation, and can also run once more right after onCreateView did.
        if (mIsPrepare && mIsVisible) {
            onLazyLoad();
        }
    }

    /**
     * Lazy load
     */
    protected void onLazyLoad() {

    }


    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller; returns null before the view is inflated.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    public View getmRootView() {
        return mRootView == null ? null : mRootView;
    }

    public void goNextBase(Class clazz, Boolean isUiLogin) {
        // A null Boolean here throws on unboxing.
        if (isUiLogin) {
            Boolean isLogin = sp.getBoolean("isLogin", false);
            // Not logged in: LoginActivity is opened instead of the requested class.
            if (!isLogin) {
                Intent intent = new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
                return;
            }
        }
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    //带bundle
    public void goActivityWithBudle(Class clazz,Bundle mbundle, boolean isUiLogin){
        // Unlike goNextBase, a missing login only shows a toast and starts nothing.
        if (isUiLogin) {
            Boolean isLogin = sp.getBoolean("isLogin", false);
            if (!isLogin) {
                ToastUtils.showToast(getContext(),"请先登录");
                return ;
            }
        }
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(mbundle);
        startActivity(intent);
    }


}
