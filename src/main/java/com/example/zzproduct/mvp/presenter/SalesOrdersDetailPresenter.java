/*
 * Loads one order's detail, cancels an order and prints it, reporting to a SalesOrdersDetaiView.
 * When detail or cancel gets a failing response, its code and message go to failData, while the
 * printer calls use toasts. Printing takes two steps. checkPrinter fetches the printer list and
 * calls printData only when at least one printer exists; otherwise it asks the view to show the
 * printer dialog. The three LObserver requests register their Disposable with addDisposable, but
 * printData subscribes with plain lambdas and registers nothing.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.OdersDetailBean;
import com.example.zzproduct.data.bean.PrintDataBean;
import com.example.zzproduct.mvp.model.bean.MyPrinterBean;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class SalesOrdersDetailPresenter extends BasePresenter<SalesOrdersDetaiView, BaseImp> {
    public void getSalesOrdersDetailData(String id) {
        // The order id goes into the URL path, not into a query parameter.
        RxHttp.get("/zwx-order/bizminiorder/detail/" + id)
                .asObject(OdersDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<OdersDetailBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(OdersDetailBean bean) {
                        if (mView != null) {
                            if (bean != null) {
                                if (bean.getCode() == 200 && bean.isSuccess()) {
                                    mView.showData(bean.getData());
                                } else {
                                    // Failures go to the view through failData rather than a
                                    // toast, so the screen decides how to show them.
                                    mView.failData(bean.getCode(), bean.getMsg());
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
                                    mView.failData(bean.getCode(), bean.getMsg());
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
        // The printer-list request carries no parameters. id is kept only for the follow-up
        // printData call.
        RxHttp.postJson("/zwx-system/printferManagement/getPrintferList")
                .asObject(MyPrinterBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<MyPrinterBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(MyPrinterBean bean) {
                        if (mView != null) {
                            if (bean != null) {
                                if (bean.getCode() == 200 && bean.isSuccess()) {
                                    // An empty list shows the printer dialog and prints nothing. A
                                    // non-empty list goes straight to printData with the same id.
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
        // OnError handler, which shows its error message as a toast.
        RxHttp.get("/zwx-system/printferManagement/printfOrder")
                .add("orderId", id)
                .add("orderType", 3)
                .asObject(PrintDataBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBean -> {
                    // A successful response with null data counts as a completed print. Non-null
                    // data carries an error code: 10001 opens the printer dialog, and any other
                    // code shows the server message.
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
