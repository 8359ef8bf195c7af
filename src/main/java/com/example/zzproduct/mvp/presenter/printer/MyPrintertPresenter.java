/*
 * Loads, test-prints and deletes printers for a printer screen over JSON POST requests, and
 * reports results to a MyPrintertView. Every call follows one path: build the request, parse the
 * reply into a bean, switch to the Android main thread, then handle it in an LObserver that gets
 * the view and three option strings. Replies count as successful only when the code is 200 and
 * isSuccess() is true. Each subscription is registered with addDisposable. A successful delete
 * calls getData again, so the list is fetched fresh.
 */
package com.example.zzproduct.mvp.presenter.printer;

import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.mvp.model.bean.MyPrinterBean;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class MyPrintertPresenter extends BasePresenter<MyPrintertView, BaseImp> {

    /**
     * Posts to the printer-list endpoint with no parameters and gives the parsed MyPrinterBean to
     * showData, or its message to failData.
     */
    public void getData() {
        RxHttp.postJson("/zwx-system/printferManagement/getPrintferList")
                .asObject(MyPrinterBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<MyPrinterBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {

                    @Override
                    protected void onResult(MyPrinterBean data) {
                        // A reply that arrives after the view is gone, or a null body, is dropped
                        // without any callback.
                        if (MyPrintertPresenter.this.mView == null || data == null) {
                            return;
                        }
                        // Both checks must pass: a reply with code 200 but isSuccess() false goes
                        // to failData.
                        if (data.getCode() == 200 && data.isSuccess()) {
                            MyPrintertPresenter.this.mView.showData(data);
                        } else {
                            MyPrintertPresenter.this.mView.failData(data.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs first so LObserver's own subscribe handling is
                        // kept before the disposable is registered here.
                        super.onSubscribe(d);
                        MyPrintertPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends the given id as machineCode along with fixed brand and platform values; on success it
     * shows a toast and asks the view to refresh, and does not reload the list itself.
     */
    public void printerTest(String id) {
        RxHttp.postJson("/zwx-system/printferManagement/printfTest")
                .add("machineCode",id)
                .add("brand",0)
                .add("platform",2)
                .asObject(BaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<BaseBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {

                    @Override
                    protected void onResult(BaseBean data) {
                        if (MyPrintertPresenter.this.mView == null || data == null) {
                            return;
                        }
                        if (data.getCode() == 200 && data.isSuccess()) {
                            TShow.showShort("打印成功");
                            MyPrintertPresenter.this.mView.refresh();
                        } else {
                            // Failures are shown as a toast with the server message rather than
                            // passed to the view.
                            TShow.showShort(data.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        MyPrintertPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Deletes the printer with this id; on success it shows a toast and re-runs getData, so the
     * view gets the updated list through showData.
     */
    public void deletePrinter(String id) {
        RxHttp.postJson("/zwx-system/printferManagement/deletePrintfer")
                .add("id",id)
                .asObject(BaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<BaseBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {

                    @Override
                    protected void onResult(BaseBean data) {
                        if (MyPrintertPresenter.this.mView == null || data == null) {
                            return;
                        }
                        if (data.getCode() == 200 && data.isSuccess()) {
                            TShow.showShort("删除成功");
                            MyPrintertPresenter.this.getData();
                        } else {
                            TShow.showShort(data.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        MyPrintertPresenter.this.addDisposable(d);
                    }
                });

    }
}
