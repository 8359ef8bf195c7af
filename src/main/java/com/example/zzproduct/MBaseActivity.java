/*
 * Base activity that the app's screens extend, adding shared plumbing on top of PBaseActivity.
 * ButterKnife binding runs in initVariables and the status-view helper is built in initView, so
 * subclasses that override these must call super. Each onResume registers a new
 * LoginOutBroadcastReceiver for the logout action and onPause unregisters it. onStop and onDestroy
 * update two static flags, shared by every instance, that track whether the app went to the
 * background. The StatusView callbacks close the loading dialog before switching the status helper
 * between its views, and helpers for the toolbar, click throttling, RxJava cleanup and fragment
 * transactions build on the same fields.
 */
package com.example.zzproduct;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.Receiver.LoginOutBroadcastReceiver;
import com.evrolix.appbase.presenter.manager.RefreshHeaderFootManager;
import com.evrolix.appbase.view.activity.FragmentInterface;
import com.evrolix.appbase.view.dialog.LoadingDialog;
import com.evrolix.appbase.view.widget.statusbar.StatusBarUtil;
import com.evrolix.appbase.view.widget.statusview.StatusView;
import com.evrolix.appbase.view.widget.statusview.StatusViewImpl;
import com.evrolix.libmvp.view.PBaseActivity;
import com.evrolix.libutil.LogUtil;
import com.evrolix.libutil.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MBaseActivity extends PBaseActivity implements StatusView, FragmentInterface {
    /**
     * Collects subscriptions registered through addDisposable, and onDestroy disposes them all
     * together; a disposed CompositeDisposable immediately disposes anything added to it later.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Caches toolbar views by fragment class name: the first bindToolBarView call for a class
     * stores its views, and later calls reuse the stored array and ignore the views passed in.
     */
    private Map<String, View[]> mTitleViewMaps = new HashMap<>();
    public Toolbar mToolbar;
    public LinearLayout mContainerLly;
    public TextView mTitleTv;
    public EditText mTitleEdt;//搜索可编辑的actionbar
    private StatusViewImpl mStatusViewHelper;//页面状态
    protected LoadingDialog mLoadingDialog;//加载层
    protected long mClickCurrentTime;//点击时间
    /**
     * Static, so shared by all instances: onStop of any activity recomputes it and onDestroy of
     * any activity resets it to true.
     */
    protected static boolean isAppOnForeground = true;//程序是否在前台的标识
    /**
     * Fragment last shown through addFragment without a back-stack name; addFragment hides it
     * before showing another and ignores a request to add it again.
     */
    private Fragment mCurrentFragment;
    //程序退出到后台的标识
    protected static boolean isBackGroundNow = false;
    /** 广播接收者 */
    protected LoginOutBroadcastReceiver localReceiver;


    /**
     * Within 800 ms of the previous accepted click the item is dropped and reported as unhandled;
     * otherwise the subclass hook runs first, then the default handling. The timestamp is shared
     * with every other caller of isEventTrigger.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isEventTrigger()) {
            onOptionsItemSelectedWithTimeLimit(item);
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    /**
     * Recolors every menu item title to the default text color of the toolbar title, so the items
     * match the theme chosen in initToolbar; mTitleTv is read without a check, so it must already
     * be set by initToolbar.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int menuItemTextColor = mTitleTv.getTextColors().getDefaultColor();
        // One span instance serves all items; each item gets its own SpannableString so the span
        // covers that item's whole title.
        ForegroundColorSpan spanColor = new ForegroundColorSpan(menuItemTextColor);
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem menuItem = menu.getItem(i);
            SpannableString spanString = new SpannableString(menuItem.getTitle());
            spanString.setSpan(spanColor, 0, spanString.length(), 0);
            menuItem.setTitle(spanString);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Bound fields exist only after this runs, so subclass overrides must call super.
     */
    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        initViewBinder();
    }

    @Override
    public void initView() {
        super.initView();
        initStatsView();// 初始化状态视图
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    /**
     * Pairs with onResume, which creates a new receiver each time; the dialog is closed so it does
     * not stay up while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        hindLoading();
        unregisterReceiver(localReceiver);
    }

    /**
     * Clears the shared background flag that onStop set, then registers a new receiver for the
     * com.zzproduct.loginout action through AppUtil.registerNotExported.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isBackGroundNow) {
            isBackGroundNow = false;
        }
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.zzproduct.loginout");
        localReceiver = new LoginOutBroadcastReceiver();
        AppUtil.registerNotExported(this, localReceiver, localIntentFilter);

    }

    /**
     * Asks the system whether the app's process is still in the foreground; if not, sets the
     * shared isBackGroundNow flag so the next onResume in any activity sees the return.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isAppOnForeground = isAppOnForeground();
        if (!isAppOnForeground)//处于后台
            isBackGroundNow = true;
    }

    /**
     * Resets the shared foreground flag and disposes every subscription added through
     * addDisposable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isAppOnForeground = true;
        dispose();
    }

    public void addDisposable(Disposable... disposable) {
        compositeDisposable.addAll(disposable);
    }


    public void dispose() {
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    /**
     * Keeps sp text sizes independent of the system font size setting. When fontScale is not 1, it
     * is set to 1; on API 17 and later, scaledDensity is reset to density, and on older versions
     * the configuration is pushed into the resources. For example, density 3.0 with fontScale 1.3
     * yields scaledDensity 3.0, so 10sp renders as 30px instead of 39px.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            if (Build.VERSION.SDK_INT >= 17) {
                Context context = createConfigurationContext(config);
                res = context.getResources();
                metrics.scaledDensity = metrics.density * config.fontScale;
            } else {
                res.updateConfiguration(config, metrics);
            }
        }
        return super.getResources();
    }

    private void initViewBinder() {
        ButterKnife.bind(this);
    }

    /***
     * 点击事件的过滤器
     */
    protected boolean isEventTrigger() {
        // Returns false for any call within 800 ms of the last accepted one and then leaves the
        // timestamp unchanged, so the window counts from the last accepted click. Clicks at 0, 500
        // and 900 ms give true, false, true.
        Date date = new Date();
        long cleckTime = date.getTime();
        if ((cleckTime - mClickCurrentTime) < 800) {
            return false;
        }
        this.mClickCurrentTime = cleckTime;
        return true;
    }

    /***
     * 判断app是否在前台
     */
    public boolean isAppOnForeground() {
        // Returns true when ActivityManager is unavailable and false when the process list is
        // null. Otherwise it returns true only if a process whose name equals the package name
        // exactly has IMPORTANCE_FOREGROUND; a process whose name merely begins with the package
        // name does not match.
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        if (activityManager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /****
     * 刷新Menu
     **/
    public void refreshMenu() {
        // The no-argument Handler binds to the calling thread's looper, so this must be called
        // from a thread that has one, normally the main thread; the menu is rebuilt 20 ms later.
        new Handler().postDelayed(() -> invalidateOptionsMenu(), 20);
    }

    /**
     * 初始化状态视图
     */
    private void initStatsView() {
        // The helper is created only when a fill view is supplied. Otherwise mStatusViewHelper
        // stays null, and each status callback below only closes the loading dialog or shows a
        // toast.
        View statsView = getFillStatsView();
        if (statsView != null) {
            mStatusViewHelper = new StatusViewImpl(this, this);
            mStatusViewHelper.construct();
        }
    }
    /**
     * 指定用于{@link StatusView} 填充视图
     * 1.在Activity/Fragment内容反回该视图,Impl会自动完成视图的填充.
     * 2.如果没有指定将不初始化该功能.
     */
    @Override
    public View getFillStatsView() {
        // Null leaves the status views off; MBaseListActivity overrides this to return its list.
        return null;
    }

    /**
     * Empty by default; MBaseListActivity overrides it to start a refresh.
     */
    @Override
    public void reLoadDataTry() {
    }

    @Override
    public void showLoadingStats(int loadMsgId) {
        showLoadingStats(getString(loadMsgId));
    }

    /**
     * Closes any loading dialog first, so the in-page loading view and the modal dialog do not
     * overlap.
     */
    @Override
    public void showLoadingStats(String loadMsg) {
        hindLoading();
        if (mStatusViewHelper != null) {
            mStatusViewHelper.showLoadView(loadMsg);
        }
    }

    @Override
    public void showLoadingShade(int loadMsgId) {
        showLoadingShade(getString(loadMsgId));
    }

    @Override
    public void showLoadingShade(String loadMs) {
        showLoadingShade(loadMs, false);
    }

    @Override
    public void showLoadingShade(int loadMsgId, boolean isCancel) {
        showLoadingShade(getString(loadMsgId), isCancel);
    }

    /**
     * A new dialog is created only when none exists or the previous one is no longer added;
     * otherwise the existing dialog is reused and only its message changes, so isCancel applies
     * only to a newly created dialog.
     */
    @Override
    public void showLoadingShade(String loadMs, boolean isCancel) {
        if (mLoadingDialog == null || !mLoadingDialog.isAdded()) {
            mLoadingDialog = LoadingDialog.newInstance(loadMs);
            mLoadingDialog.setOutCancel(isCancel).show(getSupportFragmentManager());
        }
        mLoadingDialog.setLoadingMsg(loadMs);
    }

    /**
     * dismissAllowingStateLoss lets this run from onPause and the other callbacks even after the
     * activity state has been saved.
     */
    @Override
    public void hindLoading() {
        // The fragment manager is set as soon as show() queues the dialog, so a dialog shown and
        // hidden in the same frame is still removed.
        if (mLoadingDialog != null && mLoadingDialog.getFragmentManager() != null)
            mLoadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void showLoadingSuccess(int successMsgId) {
        showLoadingSuccess(getString(successMsgId));
    }

    /**
     * Toasts the message, then switches to the data view exactly as the no-argument form does.
     */
    @Override
    public void showLoadingSuccess(String successMsg) {
        ToastUtil.showShort(successMsg);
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
    public void showLoadingFail(int failMsgId) {
        showLoadingFail(getString(failMsgId));
    }

    /**
     * Only closes the dialog and toasts; unlike the other failure callbacks it leaves the status
     * view unchanged.
     */
    @Override
    public void showLoadingFail(String failMsg) {
        hindLoading();
        ToastUtil.showShort(failMsg);
    }

    @Override
    public void showNoDataFail() {
        showNoDataFail(null);
    }

    @Override
    public void showNoDataFail(String failMsg) {
        hindLoading();
        if (mStatusViewHelper != null) {
            mStatusViewHelper.showEmptyView(failMsg);
        }
    }

    @Override
    public void showCustomFail() {
        showCustomFail(null);
    }

    @Override
    public void showCustomFail(String failMsg) {
        hindLoading();
        if (mStatusViewHelper != null) {
            mStatusViewHelper.showCustomView(failMsg);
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

    /**
     * Subclass hook called from onOptionsItemSelected, only for clicks that pass the 800 ms
     * filter.
     */
    public void onOptionsItemSelectedWithTimeLimit(MenuItem item) {

    }

    /**
     * 添加子类自行定制的视图来替换标题栏中的部分默认视图（eg：底部弹出刷选框，那个视图肯定不在xml文件中被实例化）
     * 只要是view都添加进去，地步定位根据实际情况而定
     */
    public void bindToolBarView(Fragment fragment, View... views) {
        // Looks up the container on each call and does nothing if the layout has none. Two
        // instances of the same fragment class share the views cached first, and passing no views
        // for a new class caches an empty array, which hides the container and shows the title
        // text.
        mContainerLly = findViewById(R.id.tb_view_lly);
        if (mContainerLly == null)
            return;
        String tagFragment = fragment.getClass().getName();
        if (mTitleViewMaps.get(tagFragment) != null)
            views = mTitleViewMaps.get(tagFragment);
        else
            mTitleViewMaps.put(tagFragment, views);
        // Cached views were added to this container before, and a view cannot be added while it
        // still has a parent, so the container is cleared first.
        mContainerLly.removeAllViews();
        if (views != null && views.length > 0) {
            // With exactly one view, the container takes that view's layout width, so a 200px view
            // makes it 200px wide; with several views, the container keeps its width.
            if (views.length == 1) {
                ViewGroup.LayoutParams layoutParams = mContainerLly.getLayoutParams();
                layoutParams.width = views[0].getLayoutParams().width;
            }
            for (View v : views) {
                mContainerLly.addView(v);
            }
            mContainerLly.setVisibility(View.VISIBLE);
            if (mTitleTv != null)
                mTitleTv.setVisibility(View.GONE);
        } else {
            mContainerLly.setVisibility(View.GONE);
            if (mTitleTv != null)
                mTitleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * * 初始化上面的actionbar
     *
     * @param navigationIcon 确定按钮背景
     * @param title          要显示的标题
     * @param isWhite        toolbar主题色调，默认colorPrimary传false，否则传true
     */
    protected void initToolbar(@DrawableRes final int navigationIcon, String title, boolean isWhite) {
        // Returns early when the layout has no toolbar, leaving the support action bar unset. The
        // title goes into the custom title view, and the toolbar's own title is blanked so it is
        // not drawn twice; without that view the given title is not shown. Back navigation calls
        // onBackPressed.
        mToolbar = findViewById(R.id.main_tb);
        mTitleTv = findViewById(R.id.tb_tv_title);
        mTitleEdt = findViewById(R.id.tb_edt_title);
        if (mToolbar == null)
            return;
        if (isWhite)
            setWhiteToolbarTheme();
        else
            updateTheme(getResources().getColor(R.color.colorPrimary));
        // Zero or a negative id removes the navigation icon; any positive drawable id is shown.
        if (navigationIcon > 0) {
            mToolbar.setNavigationIcon(navigationIcon);
        } else
            mToolbar.setNavigationIcon(null);
        if (mTitleTv != null) {
            mToolbar.setTitle("");
            mTitleTv.setText(title);
            mTitleTv.setVisibility(View.VISIBLE);
        }
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /***
     * @param navigationIcon 确定按钮背景
     */
    protected void initToolbar(int navigationIcon) {
        initToolbar(navigationIcon, "", false);
    }

    /***
     *
     * @param navigationIcon  确定按钮背景
     * @param strId           要显示的标题id
     * @param isWhite         toolbar主题色调，默认colorPrimary传false，否则传true
     */
    protected void initToolbar(@DrawableRes int navigationIcon, int strId, boolean isWhite) {
        // A zero or negative id gives an empty title; a failed lookup is logged and null is passed
        // on, which TextView displays as empty text.
        String title = "";
        try {
            title = strId > 0 ? getResources().getString(strId) : "";
        } catch (Exception e) {
            LogUtil.e("initToolbar err: " + e.getMessage());
            title = null;
        }
        initToolbar(navigationIcon, title, isWhite);
    }

    /***
     *
     * @param navigationIcon  确定按钮背景
     * @param strId           要显示的标题id
     */
    protected void initToolbar(@DrawableRes int navigationIcon, int strId) {
        initToolbar(navigationIcon, strId, false);
    }

    /***
     *
     * @param navigationIcon  确定按钮背景
     * @param title           要显示的标题
     */
    protected void initToolbar(@DrawableRes int navigationIcon, String title) {
        initToolbar(navigationIcon, title, false);
    }

    /***
     * 隐藏toolbar
     */
    protected void hindToolbar() {
        // Hides the parent of the toolbar, so the whole action bar area collapses.
        View toolbarParen = findViewById(R.id.main_actionBar);
        if (toolbarParen != null)
            toolbarParen.setVisibility(View.GONE);
    }

    /***
     * 显示toolbar
     */
    protected void showToolbar() {
        View toolbarParen = findViewById(R.id.main_actionBar);
        if (toolbarParen != null)
            toolbarParen.setVisibility(View.VISIBLE);
    }

    /*** 设置白色背景的toolbar主题 **/
    protected void setWhiteToolbarTheme() {
        // Reads mToolbar without a check, so it runs only after initToolbar has found the toolbar.
        mToolbar.setPopupTheme(R.style.ToolbarTheme_Black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        if (mTitleTv != null)
            mTitleTv.setTextColor(getResources().getColor(R.color.blackTxt));
        StatusBarUtil.setStatusBarMode(this, true, getResources().getColor(R.color.white));
    }

    /***
     * 更新全局统一设置主题
     * */
    private void updateTheme(int statusColor) {
        // Besides the toolbar and the status bar, this passes the same color to the
        // RefreshHeaderFootManager singleton, which keeps the last color applied.
        mToolbar.setPopupTheme(R.style.ToolbarTheme);
        if (mTitleTv != null)
            mTitleTv.setTextColor(getResources().getColor(R.color.whiteTxt));
        StatusBarUtil.setStatusBarMode(this, false, statusColor);
        RefreshHeaderFootManager.getInstance().setHeaderAndFooter(statusColor);
    }

    /**
     * 首次添加fragment不使用过渡动画并加入回退栈,已添加则直接显示
     */
    public void addMenuFragment(int containerViewId, Fragment fragment) {
        // An already-added fragment is only shown, and other fragments are not hidden here. A new
        // fragment is added on an unnamed back-stack entry, so Back pops it;
        // commitAllowingStateLoss commits even after state is saved, at the cost of the change
        // being lost on restore.
        if (null == fragment)
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        } else {
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(containerViewId, fragment).commitAllowingStateLoss();
        }
    }

    /***
     * 在指定容器主页面添加 Fragment.
     *
     * @param containerViewId Fragment添加到的容器的资源id。
     * @param fragment        需要显示的fragment.
     * @param tag             指定 Fragment 的标签.
     * @param backStackName   回退栈名称,为空时不加入回退栈并记为当前fragment.
     */
    @Override
    public void addFragment(int containerViewId, Fragment fragment, String tag, String backStackName) {
        // Skips null and the fragment that is already current. A new fragment is added with its
        // tag and goes on the back stack only for a non-empty name, and the current fragment is
        // hidden in the same transaction. Only unnamed calls record the new fragment as current:
        // after adding A unnamed and B named "b", A is hidden, B is shown, and current is still A.
        if (fragment != null && this.mCurrentFragment != fragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                // 避免动画干扰
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                fragmentTransaction.add(containerViewId, fragment, tag);
                if (!TextUtils.isEmpty(backStackName))
                    fragmentTransaction.addToBackStack(backStackName);
            }
            if (mCurrentFragment != null) {
                fragmentTransaction.hide(mCurrentFragment);
            }
            if (TextUtils.isEmpty(backStackName))
                this.mCurrentFragment = fragment;
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        }
    }

    /***
     * 在指定容器主页面添加 Fragment.
     *
     * @param containerViewId Fragment添加到的容器的资源id。
     * @param fragment        需要显示的fragment.
     * @param tag             指定 Fragment 的标签.
     * backStackName == null  不添加到回退栈当中
     */
    @Override
    public void addFragment(int containerViewId, Fragment fragment, String tag) {
        // With a null back-stack name, the fragment is not stacked and is recorded as current.
        addFragment(containerViewId, fragment, tag, null);
    }

    /***
     * 替换当前的container中的fragment
     * 注意：该方法---会销毁当前的fragment
     *
     * @param containerViewId 指定当前fragment 的父容器id
     * @param fragment        即将显示的fragment
     * @param tag             指定 Fragment 的标签.
     */
    @Override
    public void replaceFragment(int containerViewId, Fragment fragment, String tag) {
        // replace removes the fragments already in the container before adding this one; an
        // already-added fragment is only shown instead. mCurrentFragment is not updated here.
        if (null == fragment)
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        } else {
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            fragmentTransaction.replace(containerViewId, fragment, tag).commitAllowingStateLoss();
        }
    }

    /**
     * 显示fragment
     *
     * @param fragment 需要显示的fragment
     */
    @Override
    public void showFragment(Fragment fragment) {
        // Acts only on an added fragment that is currently hidden; otherwise the transaction is
        // begun but never committed.
        if (fragment != null && fragment.isHidden()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 隐藏fragment
     *
     * @param fragment 需要隐藏的fragment
     */
    @Override
    public void hideFragment(Fragment fragment) {
        if (fragment != null && !fragment.isHidden()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (fragment.isAdded()) {
                fragmentTransaction.hide(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 获取已经添加到FragmentManager中的Fragment队列，包括不可见的Fragment
     *
     * @return GetFragments
     */
    @Override
    public List<Fragment> getFragmentList() {
        // Returns the fragments of the support FragmentManager, hidden ones included, or an
        // immutable empty list when no manager is returned.
        return getSupportFragmentManager() == null ? Collections.<Fragment>emptyList() : getSupportFragmentManager().getFragments();
    }

    /**
     * 返回当前可见的Fragment
     *
     * @return Fragment
     */
    @Override
    public Fragment getVisibleFragment() {
        // Returns the first fragment, in FragmentManager order, that Fragment.isVisible accepts:
        // added, not hidden, and with its view attached to a window and visible. Returns null if
        // none qualifies.
        List<Fragment> fragmentList = getFragmentList();
        if (getFragmentList() != null)
            for (Fragment fragment : fragmentList)
                if (fragment != null && fragment.isVisible())
                    return fragment;
        return null;
    }

    /**
     * 判断集合中是否存在需要显示的fragment,存在反回
     *
     * @return Fragment
     */
    @Override
    public <T extends Fragment> T getFragmentIsShow(T fragment) {
        // Matches by exact class rather than by instance, so the visible fragment returned may be
        // a different instance from the argument; the unchecked cast holds because the classes are
        // equal.
        if (fragment == null)
            return null;
        List<Fragment> fragmentList = getFragmentList();
        for (Fragment f : fragmentList) {
            if ((f != null) && f.isVisible() && f.getClass().equals(fragment.getClass()))
                return (T) f;//强制转化
        }
        return null;
    }

}
