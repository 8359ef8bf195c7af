/*
 * Lets the user pick one or more business categories and returns their ids to the caller. launch
 * starts it for a result, passing the current ids as one comma-joined string. initView parses that
 * string into checkedIds, and initData fetches the category tree with status 1. showCategories
 * fills a multiple-choice ListView and pre-checks the matching ids. commit reads the checked
 * positions back into ids and returns them joined by commas.
 */
package com.example.zzproduct.ui.activity.Me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.mvp.model.bean.SelfGoodsTagBaseBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsTagBean;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

/**
 * 选择店铺经营类目
 */
public class CategoryActivity extends BaseActivity {

    private ImageView iv_left;
    private TextView tv_title;
    private TextView tv_right_2;
    private ListView lv_category;

    /**
     * Keeps the fetched categories in ListView order, so list position i is categories.get(i);
     * showCategories and commit both rely on that.
     */
    private final List<SelfGoodsTagBean> categories = new ArrayList<>();
    /**
     * Ids to pre-check, compared by exact string equality; empty when no id was passed in.
     */
    private List<String> checkedIds = new ArrayList<>();

    public static void launch(Activity activity, String categoryId, List<String> categoryNames) {
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra(INTENT_CATEGORY_ID, categoryId);
        // Copies the names into a fresh ArrayList, turning null into an empty list, because
        // putStringArrayListExtra needs an ArrayList.
        intent.putStringArrayListExtra(INTENT_CATEGORY_NAME,
                categoryNames == null ? new ArrayList<>() : new ArrayList<>(categoryNames));
        activity.startActivityForResult(intent, REQUEST_CATEGORY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    public void initView() {
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_right_2 = findViewById(R.id.tv_right_2);
        lv_category = findViewById(R.id.lv_category);
        tv_title.setText("经营类目");
        tv_right_2.setText("完成");
        lv_category.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        String categoryId = getIntent().getStringExtra(INTENT_CATEGORY_ID);
        if (!TextUtils.isEmpty(categoryId)) {
            // For example "3,7" becomes ["3", "7"]; the parts are not trimmed, so "3, 7" would
            // leave " 7", which matches no category id.
            checkedIds = new ArrayList<>(Arrays.asList(categoryId.split(",")));
        }
    }

    @Override
    public void initDisable() {
        addDisposable(
                RxView.clicks(iv_left).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_right_2).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> commit()));
    }

    @Override
    public void initData() {
        super.initData();
        RxHttp.get(ServerApi.productcategory_tree)
                .add("status", 1)
                .asObject(SelfGoodsTagBaseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // A null data list counts as failure and shows the server message, leaving the
                    // list empty.
                    if (bean.getCode() == 200 && bean.isSuccess() && bean.getData() != null) {
                        showCategories(bean.getData());
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) error -> TShow.showShort(error.getErrorMsg()));
    }

    private void showCategories(List<SelfGoodsTagBean> data) {
        // Replaces rather than appends, so a repeated load keeps one copy of each category.
        categories.clear();
        categories.addAll(data);
        List<String> names = new ArrayList<>();
        for (SelfGoodsTagBean category : categories) {
            names.add(category.getName());
        }
        lv_category.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Runs after setAdapter so each position exists; with category ids [1, 3, 7] and
        // checkedIds [3, 7], positions 1 and 2 are checked.
        for (int i = 0; i < categories.size(); i++) {
            lv_category.setItemChecked(i, checkedIds.contains(categories.get(i).getId()));
        }
    }

    private void commit() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            if (lv_category.isItemChecked(i)) {
                ids.add(categories.get(i).getId());
            }
        }
        // An empty selection, including when the list never loaded, keeps the page open with a
        // prompt instead of returning a result.
        if (ids.isEmpty()) {
            TShow.showShort("请选择经营类目");
            return;
        }
        Intent intent = new Intent();
        // Checked ids come out in list order joined by commas, so positions 1 and 2 above give
        // "3,7", the format initView parses.
        intent.putExtra(RESULT_CATEGORY, TextUtils.join(",", ids));
        setResult(RESULT_OK, intent);
        finish();
    }
}
