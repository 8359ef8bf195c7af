/*
 * Drives design scheme screens of an ExtensionPlanListView: paged recommendation lists filtered by
 * tags and optionally a keyword, the tag list, a QR image for one scheme, a scheme's detail,
 * favouriting and appointment requests. Each method starts an RxHttp request, observes the reply
 * on the Android main thread and registers the subscription with addDisposable. Replies with code
 * 200 and a true success flag go to a dedicated view callback, and other replies go to failData.
 * Every method except getQRCode also toasts transport errors through ErrorInfo. getDetailData
 * chains two requests, reporting the owner setting before loading the detail.
 */
package com.example.zzproduct.mvp.presenter;

import android.graphics.Bitmap;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.data.bean.BaseBean2;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.ExtensionDetailBean;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanListBean;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanListBean2;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanTagsBean;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class ExtensionPlanListPresenter extends BasePresenter<ExtensionPlanListView, BaseImp> {
    /**
     * Joins the tag ids with commas and no spaces, so ["3", "8", "12"] becomes "3,8,12"; a null or
     * empty list leaves the buffer empty.
     */
    public void getData(int current, List<String> list) {
        StringBuffer sb = new StringBuffer();
        if (list == null || list.size() == 0) {

        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    sb.append(list.get(i));
                } else {
                    sb.append(",");
                    sb.append(list.get(i));
                }
            }
        }
        String tagsId;
        // isBlank also catches ids that are only whitespace: a list holding one " " entry sends an
        // empty tagIdList, while [" ", " "] yields " , " and is sent as is.
        if (StringUtil.isBlank(sb.toString())) {
            tagsId = "";
        } else {
            tagsId = sb.toString();
        }
        // The list request always sends tagIdList, even when it is empty, together with the page
        // number and a fixed page size of 10.
        RxHttp.get("/zwx-kujiale/design/recommendList")
                .add("current", current)
                .add("size", 10)
                .add("tagIdList", tagsId)
                .asObject(ExtensionPlanListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<ExtensionPlanListBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(@NonNull ExtensionPlanListBean data) {
                        // A null view or a null body drops the reply without any callback.
                        if (mView != null && data != null) {
                            // Success needs both code 200 and isSuccess; a 200 with isSuccess
                            // false is routed to failData.
                            if (data.getCode() == 200 && data.isSuccess()) {
                                mView.showData(data);
                            } else {
                                mView.failData(data.getCode(), data.getMsg());
                            }
                        }
                    }

                    // After the base observer handles the error, the same error is also shown as a
                    // short toast with the message ErrorInfo derives from it.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TShow.showShort(new ErrorInfo(e).getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The disposable is added to the presenter through addDisposable after the
                        // base observer has received it in onSubscribe.
                        addDisposable(d);
                    }
                });
    }public void getData2(int current, List<String> list,String keyword) {
        // getData2 repeats getData's tag joining and request but also sends keyword and parses
        // into ExtensionPlanListBean2, so its success goes to showData2 instead of showData.
        StringBuffer sb = new StringBuffer();
        if (list == null || list.size() == 0) {

        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    sb.append(list.get(i));
                } else {
                    sb.append(",");
                    sb.append(list.get(i));
                }
            }
        }
        String tagsId;
        if (StringUtil.isBlank(sb.toString())) {
            tagsId = "";
        } else {
            tagsId = sb.toString();
        }
        RxHttp.get("/zwx-kujiale/design/recommendList")
                .add("current", current)
                .add("size", 10)
                .add("tagIdList", tagsId)
                .add("keyword",keyword)
                .asObject(ExtensionPlanListBean2.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<ExtensionPlanListBean2>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(@NonNull ExtensionPlanListBean2 data) {
                        if (mView != null && data != null) {
                            if (data.getCode() == 200 && data.isSuccess()) {
                                mView.showData2(data);
                            } else {
                                mView.failData(data.getCode(), data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TShow.showShort(new ErrorInfo(e).getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * The tag list takes no parameters; unlike the other requests, its observer is given
     * show_end_stats for both of the last two keys rather than show_loading_shade_out.
     */
    public void getTags() {
        RxHttp.get("/zwx-kujiale/design/tagList")
                .asObject(ExtensionPlanTagsBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<ExtensionPlanTagsBean>(mView, "show_err_msg", "show_end_stats", "show_end_stats") {
                    @Override
                    protected void onResult(@NonNull ExtensionPlanTagsBean data) {
                        if (mView != null && data != null) {
                            if (data.getCode() == 200 && data.isSuccess()) {
                                mView.showTags(data);
                            } else {
                                mView.failData(data.getCode(), data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TShow.showShort(new ErrorInfo(e).getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * item is not sent; it is handed back unchanged to the view's getQRCode together with the
     * bitmap.
     */
    public void getQRCode(String id, ExtensionPlanListBean.DataBean.RecordsBean item) {
        String pathStr;
        String bindingDistributorId;
        // A saved SALERMAN_ID that is not blank is appended as a bindingDistributorId query
        // parameter. For id "42" and a stored id "7", the path is
        // pages/DesignScheme/Detail/index?id=42&bindingDistributorId=7; with no stored id it ends
        // at id=42.
        if (StringUtil.isBlank(SPUtils.getString("SALERMAN_ID"))) {
            bindingDistributorId = "";
        } else {
            bindingDistributorId = "&bindingDistributorId=" + SPUtils.getString("SALERMAN_ID");
        }
        pathStr = "pages/DesignScheme/Detail/index?id=" + id + bindingDistributorId;
        // The JSON body asks for a width of 430 with auto_color and is_hyaline off. The reply is
        // read as an image rather than a bean, so there is no code or success check.
        RxHttp.postJson("/zwx-product/wxQrScene/getQr")
                .add("width", 430)
                .add("path", pathStr)
                .add("auto_color", false)
                .add("is_hyaline", false)
                .asBitmap()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<Bitmap>(mView, "show_err_msg") {
                    @Override
                    protected void onResult(@NonNull Bitmap data) {
                        // A null view or a null bitmap is dropped silently.
                        if (mView != null && data != null) {
                            mView.getQRCode(data, item);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * The detail request is built inside flatMap, so it starts only after the owner setting
     * request returns. A transport error on that first request errors the whole chain, and the
     * detail is never loaded.
     */
    public void getDetailData(String designId) {
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap(new Function<OwnerSettingBean, ObservableSource<ExtensionDetailBean>>() {
                    @Override
                    public ObservableSource<ExtensionDetailBean> apply(@NonNull OwnerSettingBean bean) throws Exception {
                        // The owner setting is optional: a failed setting still goes on to load
                        // the detail. This runs on the network thread before observeOn, and the
                        // view may have been detached meanwhile.
                        if (mView != null && bean.getCode() == 200 && bean.isSuccess()) {
                            mView.showOwnSetting(bean.getData());
                        }
                        // The Observable returned here is what the subscriber below receives, so
                        // onResult sees the ExtensionDetailBean and not the owner setting.
                        return  RxHttp.get("/zwx-product/designTransfer/purchaseDesignDetail")
                                .add("designId", designId)
                                .asObject(ExtensionDetailBean.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<ExtensionDetailBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(@NonNull ExtensionDetailBean data) {
                        if (mView != null && data != null) {
                            if (data.getCode() == 200 && data.isSuccess()) {
                                mView.showDetail(data);
                            } else {
                                mView.failData(data.getCode(), data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TShow.showShort(new ErrorInfo(e).getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });

    }

    /**
     * On success the view refreshes through showCollection and then receives failData with code
     * 200 and a success text, using failData as the message channel.
     */
    public void setCollection(String designId) {
        RxHttp.postForm("/zwx-kujiale/designFavourite/save")
                .add("designId", designId)
                .asObject(ExtensionDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<ExtensionDetailBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(@NonNull ExtensionDetailBean data) {
                        if (mView != null && data != null) {
                            if (data.getCode() == 200 && data.isSuccess()) {
                                mView.showCollection();
                                mView.failData(200, "收藏成功");
                            } else {
                                mView.failData(data.getCode(), data.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TShow.showShort(new ErrorInfo(e).getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Mirrors setCollection with a DELETE form request to the remove endpoint; on success it calls
     * the same showCollection and sends its own code 200 message through failData.
     */
    public void removeCollection(String designId) {
        RxHttp.deleteForm("/zwx-kujiale/designFavourite/remove")
                .add("designId", designId)
                .asObject(ExtensionDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<ExtensionDetailBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(@NonNull ExtensionDetailBean data) {
                        if (mView != null && data != null) {
                            if (data.getCode() == 200 && data.isSuccess()) {
                                mView.showCollection();
                                mView.failData(200, "取消成功");
                            } else {
                                mView.failData(data.getCode(), data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TShow.showShort(new ErrorInfo(e).getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Sends kjlDesignId in a JSON body and reads the reply as BaseBean2. Success reuses
     * showCollection and reports a code 200 message through failData, the same pattern as the
     * favourite calls.
     */
    public void kjlAppointmentDesign_save(String kjlDesignId) {
        RxHttp.postJson("/zwx-kujiale/kjlAppointmentDesign/save")
                .add("kjlDesignId", kjlDesignId)
                .asObject(BaseBean2.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<BaseBean2>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(@NonNull BaseBean2 data) {
                        if (mView != null && data != null) {
                            if (data.getCode() == 200 && data.isSuccess()) {
                                mView.showCollection();
                                mView.failData(200, "预约申请成功，设计师会尽量联系你");
                            } else {
                                mView.failData(data.getCode(), data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TShow.showShort(new ErrorInfo(e).getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }
}
