/*
 * Shows the user's printers and routes to adding, editing, testing and deleting them. The injected
 * presenter fetches the list on load, on pull to refresh, on its own refresh callback and on each
 * RefreshPrinter event. It answers through showData or failData, and showData switches between the
 * empty layout and the list, then feeds the adapter. Row clicks are dispatched by view id to a
 * delete confirmation, a test print or HandPrinterActivity in edit mode. The add button opens a
 * bottom sheet offering ScannerActivity or HandPrinterActivity, and that sheet is built in
 * initView.
 */
package com.example.zzproduct.mvp.view.activity.print;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.sent.RefreshPrinter;
import com.example.zzproduct.mvp.model.bean.MyPrinterBean;
import com.example.zzproduct.mvp.presenter.printer.MyPrintertPresenter;
import com.example.zzproduct.mvp.presenter.printer.MyPrintertView;
import com.example.zzproduct.mvp.view.adapter.AdapterPrinter;
import com.example.zzproduct.ui.activity.WebViewActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * desc: 我的打印机
 */
public class MyPrinterActivity extends MBaseActivity implements MyPrintertView {

    /**
     * Every data request on this screen goes through this presenter; it is not assigned anywhere
     * in this class.
     */
    @InjectPresenter
    MyPrintertPresenter presenter;
    //返回
    ImageView iv_back;
    //标题
    TextView tv_title;
    //右侧图标
    ImageView iv_right;
    //下拉刷新
    SwipeRefreshLayout srl_my_printer;
    //我的打印机为空
    RelativeLayout rl_my_printer_empty;
    //我的打印机
    RecyclerView rv_my_printer;
    //添加打印机
    TextView tv_add_printer;

    //Dialog
    private TDialog dialog;
    /**
     * Created empty in initRecycleView. It holds BaseEntity rows of type 1, each wrapping one
     * DataBean.
     */
    private AdapterPrinter adapterPrinter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_printer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        //沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        //设置标题
        tv_title.setText("我的打印机");
        initRecycleView();
        initDialog();
        //右侧问号图标
        iv_right.setVisibility(View.VISIBLE);
        // Converts 17.5 dp to pixels so the icon is loaded at a fixed square size; at density 3
        // that is about 52.5 px before conversion rounding.
        int size = AppUtil.dp2Px(this, 17.5f);
        GlideApp.with(this)
                .load(R.mipmap.icon_question)
                .override(size, size)
                .into(iv_right);
    }

    private void initDialog() {
        // Built once and reused on every tap of the add button. It is full screen width, anchored
        // at the bottom, dims the background and closes on an outside touch.
        dialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_printer)
                .setScreenWidthAspect(this, 1.0f)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setDimAmount(0.3f)
                //设置参数
                .setCancelableOutside(true)
                .setGravity(Gravity.BOTTOM)
                .addOnClickListener(R.id.rl_scrand_add, R.id.tv_hand_add, R.id.tv_cancel)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Every option closes the sheet. The add screens are started without a
                        // result; a saved printer reaches this list through the RefreshPrinter
                        // event instead.
                        switch (view.getId()) {
                            case R.id.rl_scrand_add:
                                //扫描添加
                                startActivity(new Intent(MyPrinterActivity.this, ScannerActivity.class));
                                tDialog.dismiss();
                                break;
                            case R.id.tv_hand_add:
                                //手动添加
                                startActivity(new Intent(MyPrinterActivity.this, HandPrinterActivity.class));
                                tDialog.dismiss();
                                break;
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the first back key event closes the dialog and is consumed. Repeats
                        // from a held key return false and are left unhandled.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            dialog.dismiss();
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .create();
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_my_printer.setLayoutManager(layoutManager);
        //设置item分割线
        if (rv_my_printer.getItemDecorationCount() == 0) {
            rv_my_printer.addItemDecoration(new SpacingItemDecoration(0, 44));
        }

        // Starts with no rows; showData replaces them once the presenter answers.
        adapterPrinter = new AdapterPrinter(new ArrayList<>());
        rv_my_printer.setAdapter(adapterPrinter);

        srl_my_printer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once rather than when the response arrives; the rows change
                // only when showData runs.
                srl_my_printer.setRefreshing(false);
                presenter.getData();
            }
        });

        adapterPrinter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyPrinterBean.DataBean dataBean = null;
                // position indexes the adapter's current rows built by processData, and each row's
                // payload is the printer's DataBean.
                dataBean = (MyPrinterBean.DataBean) ((BaseEntity) adapterPrinter.getData().get(position)).getData();
                switch (view.getId()) {
                    case R.id.rl_printer_delete:
                        // 删除打印机
                        deletePrinter(dataBean.getId());
                        break;
                    case R.id.rl_printer_test:
                        // 打印机测试
                        presenter.printerTest(dataBean.getMachineCode());
                        break;
                    case R.id.rl_printer_item:
                        // 打印机设置
                        Intent intent = new Intent(MyPrinterActivity.this, HandPrinterActivity.class);
                        // Passing the bean opens HandPrinterActivity in edit mode, with this
                        // printer's fields and id prefilled.
                        intent.putExtra("data", dataBean);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void deletePrinter(String id) {
        // A new dialog is built and shown for each delete request, capturing this id. An outside
        // touch does not close it, so the user must press a button or back.
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.popup_pay_order)
                .setScreenWidthAspect(this, 0.75f)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setDimAmount(0.3f)
                //设置参数
                .setCancelableOutside(false)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_popu_content, "确定删除打印机？");
                        viewHolder.setText(R.id.tv_dimiss, "取消");
                        viewHolder.setText(R.id.tv_contine, "确认");
                    }
                })
                .addOnClickListener(R.id.tv_dimiss, R.id.tv_contine)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_contine:
                                //删除
                                presenter.deletePrinter(id);
                                tDialog.dismiss();
                                break;
                            case R.id.tv_dimiss:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            dialog.dismiss();
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    public void loadData() {
        // The first list fetch happens here, after the base class has run its own load step.
        super.loadData();
        //调接口获取数据
        presenter.getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        addDisposable(
                RxBus.getDefault().toObservable(RefreshPrinter.class).subscribe(refreshPrinter -> {
                    presenter.getData();
                }),
                RxView.clicks(iv_back)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> finish()),
                RxView.clicks(tv_add_printer)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> dialog.show()),
                RxView.clicks(iv_right)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            //跳转到打印机网页
                            WebViewActivity.launch(this, "",
                                    "http://static.example/H5/htm/Untitled.html");
                        })
        );

    }

    @Override
    public void showData(MyPrinterBean printerBean) {
        // A response without code 200 and the success flag is ignored here, leaving the previous
        // rows and visibility unchanged.
        if (printerBean.getCode() == 200 && printerBean.isSuccess()) {
            if (printerBean.getData().size() == 0) {
                //打印机为空，显示空布局
                rl_my_printer_empty.setVisibility(View.VISIBLE);
                rv_my_printer.setVisibility(View.GONE);
            } else {
                //打印机不为空，显示打印机列表
                rl_my_printer_empty.setVisibility(View.GONE);
                rv_my_printer.setVisibility(View.VISIBLE);
                // The adapter's rows are replaced, not appended, so a refresh never duplicates
                // printers.
                adapterPrinter.setNewData(processData(printerBean));
            }
        }
    }

    @Override
    public void failData(String msg) {
        TShow.showShort(msg);
    }

    /**
     * Called by the presenter through MyPrintertView; it only fetches the list again.
     */
    @Override
    public void refresh() {
        presenter.getData();
    }

    /**
     * Casts the argument to MyPrinterBean, so only that type may be passed. Each printer is
     * wrapped as a BaseEntity of type 1. The loop visits every printer but keeps only indices 0
     * and 1: 5 printers give 2 rows and 1 printer gives 1 row.
     */
    private List<BaseEntity> processData(Object data) {
        List<MyPrinterBean.DataBean> dataList = ((MyPrinterBean) data).getData();
        List<BaseEntity> baseEntities = new ArrayList<>();
        //最多显示前两台打印机
        for (int i = 0; i < dataList.size(); i++) {
            if (i < 2) {
                baseEntities.add(new BaseEntity(1, dataList.get(i)));
            }
        }

        return baseEntities;
    }

}
