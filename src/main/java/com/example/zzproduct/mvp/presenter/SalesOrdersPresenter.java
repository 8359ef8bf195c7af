/*
 * Pages through the order list with an optional status filter, cancels orders and prints them,
 * reporting to a SalesOrdersView. requestData builds its query from a map holding the page size,
 * the page number and an optional status. Cancel failures reuse the same getSalesOrdersFail
 * callback as list failures. Printing first checks that the printer list is non-empty and only
 * then calls printData; otherwise it asks the view for the printer dialog. The LObserver requests
 * register their Disposable with addDisposable, but printData's lambda subscription does not.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.OrdersBean;
import com.example.zzproduct.data.bean.PrintDataBean;
import com.example.zzproduct.mvp.model.bean.MyPrinterBean;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import rxhttp.wrapper.param.RxHttp;

public class SalesOrdersPresenter  extends BasePresenter<SalesOrdersView, BaseImp> {

    //获取数据
    public void requestData(int current,String s) {
        // The parameters are collected in a map and added with addAll, so the status key can be
        // left out entirely.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // The page size is fixed at 10 and current is passed as given. For example, current 2 with
        // an empty status sends only size=10 and current=2.
        hashMap.put("size", 10);
        hashMap.put("current", current);
        // An empty string means no status filter. s must not be null, since equals is called on
        // it.
        if (!s.equals("")) {
            hashMap.put("orderStatus", s);
        }
        RxHttp.get("/zwx-order/bizminiorder/app/page")
                .addAll(hashMap)
                .asObject(OrdersBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<OrdersBean>(mView, "show_err_msg", "show_end_stats") {
                    @Override
                    protected void onResult(OrdersBean bean) {
                        if (mView != null) {
                            if (bean != null) {
                                if (bean.getCode() == 200 && bean.isSuccess()) {
                                    // The whole bean goes to the view, not just its data.
                                    mView.getSalesOrdersSuccess(bean);
                                } else {
                                    mView.getSalesOrdersFail(bean.getCode(), bean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    //取消按钮
    public void cancelOrders(String userId) {
        // The argument is sent as the order id, and reason is always an empty string.
        RxHttp.postJson("/zwx-order/bizminiorder/cancel")
                .add("id", userId)
                .add("reason", "")
                .asObject(BaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<BaseBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(BaseBean bean) {
                        if (mView != null) {
                            if (bean != null) {
                                if (bean.getCode() == 200 && bean.isSuccess()) {
                                    mView.SalesOrdersCancelSuccess();
                                } else {
                                    // Cancel failures are reported through the list-failure
                                    // callback, so the view cannot tell them apart by which method
                                    // is called.
                                    mView.getSalesOrdersFail(bean.getCode(), bean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    //校验是否有打印机
    public void checkPrinter(String id) {
        // The id is not sent here. It is passed on to printData only when a printer exists.
        RxHttp.postJson("/zwx-system/printferManagement/getPrintferList")
                .asObject(MyPrinterBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<MyPrinterBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(MyPrinterBean bean) {
                        if (mView != null) {
                            if (bean != null) {
                                if (bean.getCode() == 200 && bean.isSuccess()) {
                                    // Zero printers shows the dialog instead of printing, and one
                                    // or more sends the print request right away.
                                    if (bean.getData().size() == 0) {
                                        mView.ShowDialogPrinter();
                                    } else {
                                        printData(id);
                                    }
                                } else {
                                    TShow.showShort(bean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    //打印
    public void printData(String id) {
        // Sends the order id with a fixed orderType of 3. Request or parsing errors go to the
        // OnError handler as a toast.
        RxHttp.get("/zwx-system/printferManagement/printfOrder")
                .add("orderId", id)
                .add("orderType", 3)
                .asObject(PrintDataBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBean -> {
                    // Null data after a successful response counts as printed. Error code 10001
                    // opens the printer dialog, and every other case shows the server message.
                    if (mBean.getCode() == 200 && mBean.isSuccess()) {
                        if (mBean.getData() == null) {
                            TShow.showShort("打印成功");
                        } else if (mBean.getData().getErrorCode() == 10001) {
                            mView.ShowDialogPrinter();
                        } else if (mBean.getData().getErrorCode() == 1002) {
                            TShow.showShort(mBean.getMsg());
                        } else {
                            TShow.showShort(mBean.getMsg());
                        }
                    } else {
                        TShow.showShort(mBean.getMsg());
                    }
                }, (OnError) errorInfo -> TShow.showShort(errorInfo.getErrorMsg()));
    }
}
