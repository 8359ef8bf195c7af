/*
 * Callbacks for SentGoodsMessagePresenter: CommitSuccess after a successful save, and failData
 * with the code and message otherwise.
 */
package com.example.zzproduct.mvp.presenter;

import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface SentGoodsMessageView extends StatusView {


    public void failData(int code,String msg);
    public void CommitSuccess();
}
