/*
 * Base fragment that adds optional lazy loading, state kept in the fragment arguments across
 * destruction, a loading dialog, a status view for loading, empty, error and network states, and
 * cleanup of RxJava subscriptions. Visibility arrives from setUserVisibleHint, onHiddenChanged and
 * onActivityCreated, and all three funnel into onVisible or onInvisible, which call the subclass
 * hooks. isViewDestroy is true after each onCreateView, so the first visible moment of each new
 * view triggers loadDataLazy exactly once. Lazy loading is on only when the IS_LAZY_LOAD argument
 * is true.
 */
package com.evrolix.appbase.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evrolix.appbase.R;
import com.evrolix.appbase.view.dialog.LoadingDialog;
import com.evrolix.appbase.view.widget.statusview.StatusView;
import com.evrolix.appbase.view.widget.statusview.StatusViewImpl;
import com.evrolix.libmvp.view.PBaseFragment;
import com.evrolix.libutil.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class MBaseFragment extends PBaseFragment implements StatusView {

    // 保存状态的参数键
    protected static final String SAVE_STATE_FLAG = "save_state_flag";
    /**
     * Argument key read by loadLazy and written by setLazyLoad.
     */
    public final static String IS_LAZY_LOAD = "is_lazy_load";
    // 上下文
    protected Context mContext;
    // 加载
    protected LoadingDialog mLoadingDialog;
    // 状态视图
    private StatusViewImpl mStatusViewHelper;
    // 是否可见状态
    public boolean isVisibleToUser;
    // 是否需要懒加载
    private boolean isLazyLoad = false;
    // 是否初始化View完成
    protected boolean isInitView = false;
    // 是否第一次加载
    protected boolean isViewDestroy = true;
    // 可取消的订阅
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // State saved in onDestroy is restored first. onVisible then runs so that a fragment
        // already visible gets its lazy load without waiting for a hint change.
        restoreStateFromArguments();
        onVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marks a new view: the next visible moment calls loadDataLazy again, and onInvisible can
        // now reach its hook.
        isViewDestroy = true;
        isInitView = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 重新设置菜单颜色
     *
     * @param menu menu
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // One span in the blackTxt color is applied across the whole title of every item;
        // refreshMenu makes the menu prepare again and so recolors it.
        int textColor = getResources().getColor(R.color.blackTxt);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            SpannableString spannableString = new SpannableString(item.getTitle());
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 0);
            item.setTitle(spannableString);
        }
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Binds the ButterKnife fields to mView and caches the context, which onDestroy clears.
        initViewBinder(mView);
        mContext = getContext();
    }

    @Override
    public void loadData() {
        // The status helper is created before the base load step so that it exists for the show
        // methods. It is only created when getFillStatsView returns a view.
        initStatsView();
        super.loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ensures a loading dialog never stays up past a pause.
        hindLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subclass state is copied into the arguments here and read back in onActivityCreated; all
        // subscriptions are disposed last.
        mContext = null;
        isViewDestroy = true;
        saveStateToArguments();
        dispose();
    }

    private void initViewBinder(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    /**
     * 更改菜单栏颜色后，重新请求菜单
     */
    public void refreshMenu() {
        // invalidateOptionsMenu runs 20 ms later on the looper of the calling thread, which makes
        // the activity prepare the menu again.
        new Handler().postDelayed(() -> {
            mActivity.invalidateOptionsMenu();
        }, 20);
    }

    // -------------------------------------------- Fragment的懒加载 ----------------------------------------------

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is read from the arguments until it turns true; non-lazy fragments ignore
        // visibility hints entirely.
        if (!isLazyLoad) {
            loadLazy();
        }
        if (isLazyLoad) {
            if (getUserVisibleHint()) {
                this.isVisibleToUser = true;
                onVisible();
            } else {
                this.isVisibleToUser = false;
                onInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show and hide transactions, which do not change the user visible hint. This also
        // runs for non-lazy fragments: for them onVisible does nothing, while onInvisibleToUser
        // still runs once a view exists.
        if (hidden) {
            this.isVisibleToUser = false;
            onInvisible();
        } else {
            this.isVisibleToUser = true;
            onVisible();
        }
    }

    private void onVisible() {
        if (!isLazyLoad) {
            loadLazy();
        }
        // Example: a lazy fragment in a pager creates its view (isViewDestroy true), becomes
        // visible, loads once and clears the flag. Later visibility only calls onVisibleToUser
        // until a new view is created.
        if (isLazyLoad && isVisibleToUser && isInitView) {
            if (isViewDestroy) {
                loadDataLazy();
                isViewDestroy = false;
            }
            onVisibleToUser();
        }
    }

    private void onInvisible() {
        if (isInitView) {
            onInvisibleToUser();
        }
    }

    /**
     * @return 是否需要支持懒加载
     */
    public boolean loadLazy() {
        // Without arguments the field keeps its previous value, false by default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isLazyLoad = bundle.getBoolean(IS_LAZY_LOAD);
        }
        return isLazyLoad;
    }

    /**
     * Fragment创建的时候，手动设置fragment的懒加载，即fragment必须调用此方法，才能实现fragment的懒加载，不调用即不生效
     */
    public MBaseFragment setLazyLoad() {
        // Any arguments already set are kept, and only the flag is added.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean(IS_LAZY_LOAD, true); // 设置参数
        setArguments(bundle);
        return this;
    }

    /**
     * 懒加载时首次可见加载数据
     */
    public void loadDataLazy() {
    }

    /**
     * 视图可见时状态回调
     */
    protected void onVisibleToUser() {
    }

    /**
     * 视图隐藏时状态回调
     */
    protected void onInvisibleToUser() {
    }

    // -------------------------------------------- 保存Fragment状态 ----------------------------------------------

    private void restoreStateFromArguments() {
        Bundle b = getArguments();
        // Without arguments there is nowhere state could have been saved, so nothing is restored.
        if (b == null) return;
        Bundle savedState = b.getBundle(SAVE_STATE_FLAG);
        if (savedState != null) restoreState(savedState);
    }

    protected void restoreState(Bundle savedState) {

    }

    private void saveStateToArguments() {
        // State is stored only when a subclass returns a bundle and arguments exist; otherwise it
        // is dropped.
        Bundle savedState = saveState();
        Bundle b = getArguments();
        if (savedState != null && b != null) b.putBundle(SAVE_STATE_FLAG, savedState);
    }

    protected Bundle saveState() {
        // The default returns null, so nothing is saved unless a subclass overrides this method
        // together with restoreState.
        return null;
    }

    // -------------------------------------------- 加载状态的View ----------------------------------------------

    /**
     * 填充状态View
     *
     * @return view
     */
    @Override
    public View getFillStatsView() {
        // Returning null keeps the status helper from being created, so every status method below
        // then only hides loading or shows a toast.
        return null;
    }

    /**
     * 填充状态View
     */
    private void initStatsView() {
        if (getFillStatsView() != null) {
            mStatusViewHelper = new StatusViewImpl(mActivity, this);
            mStatusViewHelper.construct();
        }
    }

    @Override
    public void showLoadingShade(int msgId) {
        showLoadingShade(getString(msgId));
    }

    @Override
    public void showLoadingShade(String msg) {
        showLoadingShade(msg, false);
    }

    @Override
    public void showLoadingShade(int msgId, boolean isShade) {
        showLoadingShade(getString(msgId), isShade);
    }

    @Override
    public void showLoadingShade(String msg, boolean isShade) {
        // A new dialog is made only when none exists or the previous one is no longer added.
        // isShade reaches setOutCancel only then, so an open dialog keeps its earlier setting and
        // just gets the new message.
        if (mLoadingDialog == null || !mLoadingDialog.isAdded()) {
            mLoadingDialog = LoadingDialog.newInstance(msg);
            mLoadingDialog.setOutCancel(isShade).show(getChildFragmentManager());
        }
        mLoadingDialog.setLoadingMsg(msg);
    }

    @Override
    public void showLoadingStats(int msgId) {
        showLoadingStats(getString(msgId));
    }

    @Override
    public void showLoadingStats(String msg) {
        // The dialog is hidden before the inline loading view is shown, so the two loading
        // indicators never show together.
        hindLoading();
        if (mStatusViewHelper != null) {
            mStatusViewHelper.showLoadView(msg);
        }
    }

    @Override
    public void hindLoading() {
        // The fragment manager is set as soon as show() queues the dialog, so a dialog shown and
        // hidden in the same frame is still removed.
        if (mLoadingDialog != null && mLoadingDialog.getFragmentManager() != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingSuccess(int msgId) {
        showLoadingSuccess(getString(msgId));
    }

    @Override
    public void showLoadingSuccess(String msg) {
        // Toasts the message, then switches to the data view.
        ToastUtil.showShort(msg);
        showLoadingSuccess();
    }

    @Override
    public void showLoadingSuccess() {
        hindLoading();
        if (mStatusViewHelper != null) {
            mStatusViewHelper.showDataView();
        }
    }

    @Override
    public void showLoadingFail(int msgId) {
        showLoadingFail(getString(msgId));
    }

    @Override
    public void showLoadingFail(String msg) {
        // Only toasts; the status view is left as it is.
        hindLoading();
        ToastUtil.showShort(msg);
    }

    @Override
    public void showNoDataFail() {
        showNoDataFail(null);
    }

    @Override
    public void showNoDataFail(String msg) {
        hindLoading();
        if (mStatusViewHelper != null) {
            mStatusViewHelper.showEmptyView(msg);
        }
    }

    @Override
    public void showCustomFail() {
        showCustomFail(null);
    }

    @Override
    public void showCustomFail(String msg) {
        hindLoading();
        if (mStatusViewHelper != null) {
            mStatusViewHelper.showCustomView(msg);
        }
    }

    @Override
    public void showErrorFail() {
        hindLoading();
        if (mStatusViewHelper != null) {
            mStatusViewHelper.showErrorView();
        }
    }

    @Override
    public void showNetWordFail() {
        hindLoading();
        if (mStatusViewHelper != null) {
            mStatusViewHelper.showNoNetWordView();
        }
    }

    @Override
    public void reLoadDataTry() {

    }

    // -------------------------------------------活动引用可取消----------------------------------------------

    /**
     * 添加一个Disposable到CompositeDisposable中
     * disposable 不能为null
     *
     * @param disposable 活动
     */
    public void addDisposable(Disposable... disposable) {
        // Once dispose has run, RxJava's CompositeDisposable disposes anything added later right
        // away, so subscriptions added after onDestroy are cancelled at once.
        compositeDisposable.addAll(disposable);
    }

    /**
     * Fragment销毁时 释放所有请求
     */
    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

}
