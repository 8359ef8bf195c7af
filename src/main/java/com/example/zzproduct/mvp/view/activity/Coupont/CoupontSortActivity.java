/*
 * Lets the user pick a coupon's category from a tree of up to three levels, loaded once through
 * the presenter and shown one level at a time in a single RecyclerView. The chosen path is held by
 * depth in the parallel arrays sort_id and sort_name, index_select says which level is on screen,
 * and first_position and sec_position remember which parent rows were opened so names and
 * breadcrumbs can be rebuilt. On the first load processData preselects the path that holds the id
 * from the "data" extra and copies it into old_id. Back, save and finish compare against old_id
 * and post a CoupontSortEvent on RxBus before closing.
 */
package com.example.zzproduct.mvp.view.activity.Coupont;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.Adapter.coupon.AdapterCoupontProduct;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.event.CoupontSortEvent;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontSortBean;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontSortModel;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontSortPresenter;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontSortView;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.evrolix.libmvp.presenter.InjectPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

/**
 * 优惠券适用分类选择界面
 */
public class CoupontSortActivity extends MBaseActivity implements CoupontSortView {

    TextView title;
    ImageView iv_back;
    EditText et_homepage_search;
    RecyclerView rv_coupont_sort;


    TextView tv_check_sort;

    TextView tv_finish;

    // 已选择的数据
    private String categoryId;

    /**
     * loadData calls getData on it, and the result comes back through getDataSuccess or msg.
     */
    @InjectPresenter
    CoupontSortPresenter presenter;

    private AdapterCoupontProduct adapterCoupontProduct = null;

    /**
     * Index 0 is the top level, 1 the second and 2 the third; an empty string marks a level with
     * no choice. These arrays themselves are passed to CoupontSortEvent.
     */
    String[] sort_id = new String[]{"","",""};
    String[] sort_name = new String[]{"","",""};

    // 之前选择的数据，通过判定新结果的不同来确定是否提示
    private String[] old_id = new String[]{"","",""};


    /**
     * Top-level list from the server; two_ and three_ hold the children of the opened first- and
     * second-level rows and stay null until a level is opened or preselected.
     */
    private List<CoupontSortModel> first_coupontSortModel = null;

    private List<CoupontSortModel> two_coupontSortModel = null;
    private List<CoupontSortModel> three_coupontSortModel = null;


    LinearLayout ll_coupon_select_parent;



    /**
     * Depth now shown, 0 to 2; it picks the sort_id slot a checkbox writes and the list the search
     * box filters.
     */
    private int index_select = 0;
    /**
     * Row index in first_coupontSortModel whose children were opened; with sec_position (index in
     * two_coupontSortModel) it rebuilds parent names at depths 1 and 2.
     */
    private int first_position;
    private int sec_position;

    TextView tv_title_one,tv_lable_one,tv_title_two;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupont_sort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // May be null; processData tests it with isBlank, so null and blank both skip
        // preselection.
        categoryId = this.getIntent().getStringExtra("data");
    }

    @Override
    public void loadData() {
        super.loadData();
        // The empty argument is passed on to the presenter; the tree arrives in getDataSuccess.
        presenter.getData("");
    }


    @Override
    public void onBackPressed() {
        // checkDiffrent returns true when the choice equals old_id, so the save prompt appears
        // only after a change.
        if (!checkDiffrent(sort_id,old_id)){
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否保存选中的商品？")
                    .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saving needs at least a top-level choice; otherwise a toast shows
                            // and the screen stays open.
                            if (StringUtil.isBlank(sort_id[0]) ){
                                TShow.showShort("请选择类目");
                            }else {
                                RxBus.getDefault().post(new CoupontSortEvent(sort_id,sort_name));
                                finish();
                            }
                        }
                    })
                    .show();
        }else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The resize keyboard mode lets the window resize while the search box has the keyboard
        // open.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        title.setText("选择商品类目");
        initRecycleView();
    }

    private void initRecycleView() {

        rv_coupont_sort.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // Starts empty; its rows are BaseEntity wrappers of type 3 around CoupontSortModel, built
        // by processData or CheckData.
        adapterCoupontProduct = new AdapterCoupontProduct(new ArrayList<>());
        rv_coupont_sort.setAdapter(adapterCoupontProduct);
        adapterCoupontProduct.setOnItemChildClickListener((adapter, view, position) -> {
            List<BaseEntity> data = adapterCoupontProduct.getData();
            // position indexes the adapter's current list, which may be a subset filtered by the
            // search text.
            CoupontSortModel data1 = (CoupontSortModel) data.get(position).getData();
            switch (view.getId()){
                case R.id.cb_coupont:
                    // Unchecking clears only the slot of the current depth and shows the parent's
                    // name instead, or nothing at the top level.
                    if (data.get(position).isCheck()){
                        data.get(position).setCheck(false);

                        sort_id[index_select] = "";
                        sort_name[index_select] = "";
                        if (index_select == 0){
                            tv_check_sort.setText("");
                        }
                        else if (index_select == 1){
                            tv_check_sort.setText(first_coupontSortModel.get(first_position).getName());
                        }
                        else if (index_select == 2){
                            tv_check_sort.setText(two_coupontSortModel.get(sec_position).getName());
                        }
                    }else {
                        // Single choice within a level: every row of the shown list is unchecked
                        // before the tapped one is checked.
                        for (int i = 0; i <data.size() ; i++) {
                            data.get(i).setCheck(false);
                        }
                        data.get(position).setCheck(true);

                        if (index_select == 0){
                            sort_id[index_select] = data1.getId();
                            sort_name[index_select] = data1.getName();
                        }
                        else if (index_select == 1){
                            sort_id[0] = first_coupontSortModel.get(first_position).getId();
                            sort_id[index_select] = data1.getId();

                            sort_name[0] = first_coupontSortModel.get(first_position).getName();
                            sort_name[index_select] = data1.getName();
                        }
                        else if (index_select == 2){
                            sort_id[0] = first_coupontSortModel.get(first_position).getId();
                            sort_id[1] = two_coupontSortModel.get(sec_position).getId();
                            sort_id[index_select] = data1.getId();

                            sort_name[0] = first_coupontSortModel.get(first_position).getName();
                            sort_name[1] = two_coupontSortModel.get(sec_position).getName();
                            sort_name[index_select] = data1.getName();
                        }
                        tv_check_sort.setText(data1.getName());

                    }
                    setSelectTitle();
                    adapterCoupontProduct.setNewData(data);
                    break;
                case R.id.tv_next:
                    // A row without children cannot be opened. The parent position is saved before
                    // index_select rises, because setSelectTitle reads it at the new depth.
                    if (data1.getChildren() != null){
                        if (index_select == 0){
                            first_position = first_coupontSortModel.indexOf(data1);
                            two_coupontSortModel = data1.getChildren();
                        }
                        else if (index_select == 1){
                            sec_position = two_coupontSortModel.indexOf(data1);
                            three_coupontSortModel = data1.getChildren();
                        }
                        adapterCoupontProduct.setNewData(processData(data1.getChildren()));
                        index_select++;
                        setSelectTitle();
                    }
                    break;
            }
        });


    }

    /**
     * Shows the breadcrumb bar only below the top level: at depth 1 just the first-level name, at
     * depth 2 both names with the separator label.
     */
    private void setSelectTitle() {
        if (index_select == 0){
            ll_coupon_select_parent.setVisibility(View.GONE);
        }else {
            ll_coupon_select_parent.setVisibility(View.VISIBLE);
        }
        if (index_select == 1){
            tv_lable_one.setVisibility(View.GONE);
            tv_title_one.setText(first_coupontSortModel.get(first_position).getName());
            tv_title_two.setText("");
        }
        if (index_select == 2){
            tv_lable_one.setVisibility(View.VISIBLE);
            tv_title_one.setText(first_coupontSortModel.get(first_position).getName());
            tv_title_two.setText(two_coupontSortModel.get(sec_position).getName());
        }
    }


    /**
     * 设置UI监听器
     */
    @Override
    public void initListener() {
        super.initListener();
        // Repeats onBackPressed's leave-or-ask logic; throttleFirst drops repeat taps within one
        // second.
        addDisposable(RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!checkDiffrent(sort_id,old_id)){
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("是否保存选中的商品？")
                                .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (StringUtil.isBlank(sort_id[0]) ){
                                            TShow.showShort("请选择类目");
                                        }else {
                                            RxBus.getDefault().post(new CoupontSortEvent(sort_id,sort_name));
                                            finish();
                                        }
                                    }
                                })
                                .show();
                    }else {
                        finish();
                    }
                }));

        // Each text change rebuilds rows from the list of the current depth; RxTextView also emits
        // the current text when subscribed.
        addDisposable(RxTextView.textChanges(et_homepage_search)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(keywork -> {
                    if (index_select == 0){
                        adapterCoupontProduct.setNewData(CheckData(first_coupontSortModel,keywork));
                    }
                    else if (index_select == 1){
                        adapterCoupontProduct.setNewData(CheckData(two_coupontSortModel,keywork));
                    }
                    else if (index_select == 2){
                        adapterCoupontProduct.setNewData(CheckData(three_coupontSortModel,keywork));
                    }
                }));

        addDisposable(RxView.clicks(tv_title_one)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Going back to the top clears deeper slots so a child of another branch is
                    // not posted with the new choice; the child lists themselves are kept.
                    index_select = 0;
                    sort_id[1]="";
                    sort_id[2]="";
                    sort_name[1]="";
                    sort_name[2]="";
                    setSelectTitle();
                    adapterCoupontProduct.setNewData(processData(first_coupontSortModel));
                }));


        addDisposable(RxView.clicks(tv_title_two)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Returns to the second level and clears only the third slot.
                    index_select = 1;
                    sort_id[2]="";
                    sort_name[2]="";
                    setSelectTitle();
                    adapterCoupontProduct.setNewData(processData(two_coupontSortModel));
                }));

        addDisposable(RxView.clicks(tv_finish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Same rule as the dialog's save: a top-level choice is required before the
                    // event is posted.
                    if (StringUtil.isBlank(sort_id[0]) ){
                        TShow.showShort("请选择类目");
                    }else {
                        RxBus.getDefault().post(new CoupontSortEvent(sort_id,sort_name));
                        finish();
                    }
                }));

    }


    /**
     * 接口层接口数据成功回调数据
     * @param homeBagBean
     */
    @Override
    public void getDataSuccess(CoupontSortBean homeBagBean) {
        // Stored as the top level first; processData may then switch index_select and the shown
        // list when an initial id is still pending.
        List<CoupontSortModel> data = homeBagBean.getData();
        first_coupontSortModel = data;
        adapterCoupontProduct.setNewData(processData(data));

    }


    /**
     * 接口层接口数据失败回调数据
     * @param msg
     */
    @Override
    public void msg(String msg) {
        TShow.showShort(msg);
    }



    /**
     * Turns a list of CoupontSortModel into adapter rows, checking each row whose id is in
     * sort_id. While categoryId is set it first walks up to three levels to find it, fills
     * sort_id, sort_name and old_id with the path to it, and shows the deepest level found.
     */
    public List<BaseEntity> processData(Object object){
        List<BaseEntity> data = new ArrayList<>();
        List<CoupontSortModel> Data = (List<CoupontSortModel>) object;

        if (!StringUtil.isBlank(categoryId)){
            for (int i = 0; i <Data.size() ; i++) {
                if (Data.get(i).getChildren() != null){
                    // A top-level match fills only slot 0.
                    if (Data.get(i).getId().equals(categoryId)){
                        sort_id[0] = Data.get(i).getId();
                        old_id[0] = Data.get(i).getId();
                        sort_name[0] = Data.get(i).getName();
                        first_coupontSortModel = Data;
                    }
                    else {
                        for (int j = 0; j <Data.get(i).getChildren().size() ; j++) {
                            if (Data.get(i).getChildren().get(j).getChildren() != null && !Data.get(i).getChildren().get(j).getChildren().isEmpty()){
                                for (int k = 0; k <Data.get(i).getChildren().get(j).getChildren().size() ; k++) {
                                    // A third-level match fills all three slots and both child
                                    // lists, so the screen opens at depth 2; an id equal to
                                    // Data[1].children[0].children[2] gives the ids of Data[1],
                                    // its child 0 and that grandchild.
                                    if (Data.get(i).getChildren().get(j).getChildren().get(k).getId().equals(categoryId)){
                                        sort_id[0] = Data.get(i).getId();
                                        sort_name[0] = Data.get(i).getName();

                                        sort_id[1] = Data.get(i).getChildren().get(j).getId();
                                        sort_name[1] = Data.get(i).getChildren().get(j).getName();

                                        sort_id[2] = Data.get(i).getChildren().get(j).getChildren().get(k).getId();
                                        sort_name[2] = Data.get(i).getChildren().get(j).getChildren().get(k).getName();

                                        old_id[0] = Data.get(i).getId();
                                        old_id[1] = Data.get(i).getChildren().get(j).getId();
                                        old_id[2] = Data.get(i).getChildren().get(j).getChildren().get(k).getId();

                                        first_coupontSortModel = Data;
                                        two_coupontSortModel = Data.get(i).getChildren();
                                        three_coupontSortModel = Data.get(i).getChildren().get(j).getChildren();
                                        first_position = i;
                                        sec_position = j;
                                    }
                                    else if (Data.get(i).getChildren().get(j).getId().equals(categoryId)){
                                        sort_id[0] = Data.get(i).getId();
                                        sort_name[0] = Data.get(i).getName();

                                        sort_id[1] = Data.get(i).getChildren().get(j).getId();
                                        sort_name[1] = Data.get(i).getChildren().get(j).getName();

                                        old_id[0] = Data.get(i).getId();
                                        old_id[1] = Data.get(i).getChildren().get(j).getId();

                                        first_coupontSortModel = Data;
                                        two_coupontSortModel = Data.get(i).getChildren();
                                        first_position = i;
                                    }
                                }
                            }else {
                                // A second-level match for a child with no children of its own.
                                if (Data.get(i).getChildren().get(j).getId().equals(categoryId)){
                                    sort_id[0] = Data.get(i).getId();
                                    sort_name[0] = Data.get(i).getName();

                                    sort_id[1] = Data.get(i).getChildren().get(j).getId();
                                    sort_name[1] = Data.get(i).getChildren().get(j).getName();

                                    old_id[0] = Data.get(i).getId();
                                    old_id[1] = Data.get(i).getChildren().get(j).getId();

                                    first_coupontSortModel = Data;
                                    two_coupontSortModel = Data.get(i).getChildren();
                                    first_position = i;
                                }
                            }

                        }
                    }
                }
                else {
                    if (Data.get(i).getId().equals(categoryId)){
                        sort_id[0] = Data.get(i).getId();
                        sort_name[0] = Data.get(i).getName();
                        old_id[0] = Data.get(i).getId();
                        first_coupontSortModel = Data;
                    }
                }
            }
            categoryId = "";
            // Opens the deepest level filled; with no match both child lists stay null and the top
            // list is shown.
            if (three_coupontSortModel != null){
                index_select = 2;
                Data = three_coupontSortModel;
            }
            else if (two_coupontSortModel != null){
                index_select = 1;
                Data = two_coupontSortModel;
            }
            else if (first_coupontSortModel != null){
                index_select = 0;
                Data = first_coupontSortModel;
            }
            setSelectTitle();
        }

        // Null input gives a null result rather than an empty list.
        if (Data == null){
            return null;
        }
        for (int i = 0; i <Data.size() ; i++) {
            BaseEntity baseEntity = new BaseEntity(3,Data.get(i));
            if (sort_id.length != 0) {
                // The loop stops at the first blank slot, so a level after an empty one is never
                // compared.
                for (int j = 0; j <sort_id.length && !StringUtil.isBlank(sort_id[j]) ; j++) {
                    if (sort_id[j].equals(Data.get(i).getId())){
                        baseEntity.setCheck(true);
                    }
                }
            }
            data.add(baseEntity);
        }
        return data;
    }


    /**
     * Builds rows from the given list like processData but without the preselection search,
     * keeping only rows whose name contains str; a blank str keeps every row. contains is case
     * sensitive.
     */
    public List<BaseEntity> CheckData(Object object,String str){
        List<BaseEntity> data = new ArrayList<>();
        List<CoupontSortModel> Data = (List<CoupontSortModel>) object;

        if (Data == null){
            return null;
        }
        for (int i = 0; i <Data.size() ; i++) {
            BaseEntity baseEntity = new BaseEntity(3,Data.get(i));

            if (sort_id.length != 0) {
                for (int j = 0; j <sort_id.length && !StringUtil.isBlank(sort_id[j]) ; j++) {
                    if (sort_id[j].equals(Data.get(i).getId())){
                        baseEntity.setCheck(true);
                    }
                }
            }

            if (StringUtil.isBlank(str)){
                data.add(baseEntity);
            }else {
                if (Data.get(i).getName().contains(str)){
                    data.add(baseEntity);
                }
            }
        }
        return data;
    }


    /**
     * Returns true when both arrays hold the same strings in any order; {"a","",""} and
     * {"","a",""} compare equal.
     */
    private boolean checkDiffrent(String[] n1,String[] n2) {
        // 比较排序后的副本，避免改变原数组中各级类目的顺序
        String[] sorted1 = n1.clone();
        String[] sorted2 = n2.clone();
        Arrays.sort(sorted1);
        Arrays.sort(sorted2);
        if (Arrays.equals(sorted1 , sorted2)){
            return true;
        }
        return false;
    }

}
