/*
 * Shows a category browser with a left list of top-level categories and a right three-column grid,
 * both filled from one HTTP response. getData fetches the tree, stores it, keeps index in range
 * and shows or hides the left list and header image by the style value. It then marks the selected
 * entry and rebuilds both adapters through processData. Tapping a left item moves index and
 * rebuilds the grid; tapping a grid item picks a category id or group id and opens the detail
 * screen. The search field works as a button that opens the search screen.
 */
package com.example.zzproduct.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.sortAdapterr.AdapterRvLeftSort;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragment;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.SortBean;
import com.example.zzproduct.ui.activity.ActivityShopDetail;
import com.example.zzproduct.ui.activity.Homepage.ActivityHomePageSearch;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class FragmentSort extends BaseFragment {

    /**
     * Not used by newInstance, which creates a new fragment on every call.
     */
    public static com.example.zzproduct.ui.fragment.FragmentSort fragment;

    /**
     * Assigned by FragmentSort$$ViewBinder when initView calls ButterKnife.bind; they must not be
     * private so that the binder in the same package can set them.
     */
    EditText et_sort_search;
    SwipeRefreshLayout srl_sort;
    RecyclerView rv_left_sort;
    RecyclerView rv_right_sort;
    ImageView iv_right_sort;

    /**
     * Both panes use the same adapter class; processData tags top-level entries on the left with
     * 1, child entries with 2, and top-level entries shown on the right with 3.
     */
    AdapterRvLeftSort adapterRvLeftSort;
    AdapterRvLeftSort adapterRightSort;

    /**
     * Last accepted response. It is null until getData accepts one, and both item click handlers
     * read it.
     */
    SortBean list = null;
    /**
     * Kept across refreshes; getData resets it to 0 when a new list is shorter.
     */
    private int index = 0;//当前选项的类别的index
    /**
     * Passed to processData to choose which pane's items to build.
     */
    private final int left = 0;
    private final int right = 1;

    public static com.example.zzproduct.ui.fragment.FragmentSort newInstance() {
        return new com.example.zzproduct.ui.fragment.FragmentSort();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The body layout is set before binding because ButterKnife.bind looks the ids up in the
     * fragment view. Making the search field non-focusable keeps it from taking text input, so a
     * tap reaches onClick instead.
     */
    @Override
    public void initView() {
        super.initView();
        setBodyView(R.layout.fragment_fragment_sort);
        setHeaderView(R.layout.item_sort_head);
        ButterKnife.bind(this, getFragmentView());
        et_sort_search.setFocusableInTouchMode(false);
        et_sort_search.setFocusable(false);
        et_sort_search.setOnClickListener(this);
        initRecycleView();
    }

    private void initRecycleView() {
        adapterRvLeftSort = new AdapterRvLeftSort(new ArrayList());
        LinearLayoutManager leftLinearLayoutManager = new LinearLayoutManager(getActivity());
        rv_left_sort.setLayoutManager(leftLinearLayoutManager);
        rv_left_sort.setAdapter(adapterRvLeftSort);

        adapterRightSort = new AdapterRvLeftSort(new ArrayList());
         /*网格*/
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rv_right_sort.setLayoutManager(mGridLayoutManager);
        rv_right_sort.setAdapter(adapterRightSort);

        //处理一级分类
        adapterRvLeftSort.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_left_sort:
                        // Marks only the tapped entry as selected, e.g. tapping position 2 of 5
                        // sets entry 2 and clears entries 0, 1, 3 and 4.
                        for (int j = 0; j < list.getData().getDatas().size(); j++) {
                            if (j == position) {
                                list.getData().getDatas().get(j).setSelected(true);
                                index = j;//保存当前选中的类的index
                                // index is set first because processData reads it to choose whose
                                // children fill the grid.
                                adapterRightSort.setNewData(processData(list, right));
                            } else {
                                list.getData().getDatas().get(j).setSelected(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        //处理二三级分类
        adapterRightSort.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch below may overwrite this default; an unknown type leaves id and name
                // null.
                String categoryId = null;
                String style = "1";//1：使用组id、0：使用分类id
                String categoryName = null;
                // In ENTIRE mode the grid holds the children of the selected left entry, so
                // position indexes those children. Otherwise the grid holds the top-level entries
                // themselves, so position indexes them directly.
                if (list.getData().getStyle().getStyle().equals("ENTIRE")) {
                    // Type 0 sends the category id with style 0, type 1 sends the group id with
                    // the default style 1, and any other type sends style null.
                    if (list.getData().getDatas().get(index).getChildren().get(position).getCategoryType() == 0) {
                        // 使用分类id
                        categoryId = list.getData().getDatas().get(index).getChildren().get(position).getCategoryId();
                        categoryName = list.getData().getDatas().get(index).getChildren().get(position).getName();
                        style = "0";

                    } else if (list.getData().getDatas().get(index).getChildren().get(position).getCategoryType() == 1) {
                        // 使用组id
                        categoryId = list.getData().getDatas().get(index).getChildren().get(position).getGroupId();
                        categoryName = list.getData().getDatas().get(index).getChildren().get(position).getName();
                    } else {
                        style = null;
                    }

                } else {
                    // Same choice as above, made on the top-level entry at the tapped position.
                    if (list.getData().getDatas().get(position).getCategoryType() == 0) {
                        // 使用分类id
                        categoryId = list.getData().getDatas().get(position).getCategoryId();
                        categoryName = list.getData().getDatas().get(position).getName();
                        style = "0";

                    } else if (list.getData().getDatas().get(position).getCategoryType() == 1) {
                        // 使用组id
                        categoryId = list.getData().getDatas().get(position).getGroupId();
                        categoryName = list.getData().getDatas().get(position).getName();
                    } else {
                        style = null;
                    }
                }

                /** 跳转到商品详情页面：分类名称、分类id、类型 */
                ActivityShopDetail.start(getContext(), categoryName, categoryId, style);
            }
        });

        // getData only starts the request, so the swipe spinner is stopped at once and the
        // request's own show and dismiss calls indicate progress.
        srl_sort.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                srl_sort.setRefreshing(false);

            }
        });
    }



    /**
     * initView registers this fragment as the search field's listener; the base handler runs first
     * for every id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_sort_search:
                ActivityHomePageSearch.start(getActivity());
                break;
        }
    }

    /**
     * RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
     * fragment's lifecycle. show runs on subscribe, and dismiss runs on both success and error.
     */
    @Override
    public void getData() {
        RxHttp.get("/zwx-marketing/marketingcategory/newTreeAndStyle")
                .tag(this)
                .setAssemblyEnabled(true)
                .asObject(SortBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        show();
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    // A response is kept only when it has entries, code 200 and success; otherwise
                    // the stored list, index and both adapters keep their previous content.
                    if (list.getData().getDatas().size() != 0 && list.getCode() == 200 && list.isSuccess()) {
                        // The lambda parameter hides the field, so the field is reached as
                        // this.list.
                        this.list = list;
                        // Keeps index in range, e.g. with 4 entries and index 5 left from a longer
                        // list, index becomes 0.
                        if (index >= list.getData().getDatas().size()) {
                            index = 0;
                        }
                        //设置左右布局
                        if (list.getData().getStyle().getStyle().equals("ENTIRE")) {
                            rv_left_sort.setVisibility(View.VISIBLE);
                            iv_right_sort.setVisibility(View.VISIBLE);
                        } else if (list.getData().getStyle().getStyle().equals("SIMPLE")) {
                            rv_left_sort.setVisibility(View.GONE);
                            iv_right_sort.setVisibility(View.GONE);
                        }

                        //初始化一级分类选中状态
                        initLeftSelected(this.list.getData().getDatas());
                        //刷新一级分类适配器的数据
                        adapterRvLeftSort.setNewData(processData(list, left));
                        //刷新二级分类适配器的数据
                        adapterRightSort.setNewData(processData(list, right));

                    }
                    // Runs whether or not the response was accepted.
                    dismiss();
                }, throwable -> {
                    // On failure the stored response and adapters stay as they were, and a short
                    // load-failed toast is shown.
                    dismiss();
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Sets the flag only on the entry at index, e.g. index 1 of 3 gives false, true, false, so the
     * highlight survives a refresh that replaces the list.
     */
    private void initLeftSelected(List<SortBean.DataBean.DatasBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (i == index) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
    }

    /**
     * @param left_or_right 0：一级分类，1：二级分类
     */
    private List<BaseEntity> processData(Object object, int left_or_right) {
        // Any value other than 0 or 1 returns null.
        if (left_or_right == 0) {
            List<SortBean.DataBean.DatasBean> mList = ((SortBean) object).getData().getDatas();
            List<BaseEntity> leftList = new ArrayList();
            for (int i = 0; i < mList.size(); i++) {
                leftList.add(new BaseEntity(1, mList.get(i)));
            }
            return leftList;
        } else if (left_or_right == 1) {
            List<SortBean.DataBean.DatasBean.ChildrenBean> mList;
            List<SortBean.DataBean.DatasBean> mListData;
            List<BaseEntity> rightList = new ArrayList();
            // Reads the entry at index; getData only calls this with a non-empty list and an index
            // kept in range.
            SortBean list = (SortBean) object;

            // 处理右侧头部图片
            String images_url = list.getData().getDatas().get(index).getIcon();
            // The header is hidden when the selected entry has no icon or when the left list is
            // hidden (SIMPLE); otherwise Glide loads the icon, showing a placeholder until it
            // arrives.
            if (StringUtil.isBlank(images_url) || rv_left_sort.getVisibility() == View.GONE) {
                iv_right_sort.setVisibility(View.GONE);
            } else {
                iv_right_sort.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(images_url).placeholder(R.mipmap.bg_empty_img).into(iv_right_sort);
            }

            //如果仅一级分类的情况下，加载空布局
            if (list.getData().getDatas().get(index).getChildren() == null) {
                // This check comes before the style check, so null children yield one type-2 item
                // carrying null even in SIMPLE mode.
                rightList.add(new BaseEntity(2, null));
            } else if (list.getData().getStyle().getStyle().equals("ENTIRE")) {
                mList = list.getData().getDatas().get(index).getChildren();
                for (int i = 0; i < mList.size(); i++) {
                    rightList.add(new BaseEntity(2, mList.get(i)));
                }
            } else if (list.getData().getStyle().getStyle().equals("SIMPLE")) {
                // SIMPLE lists every top-level entry regardless of index, which matches the click
                // handler's direct use of position.
                mListData = list.getData().getDatas();
                for (int i = 0; i < mListData.size(); i++) {
                    rightList.add(new BaseEntity(3, mListData.get(i)));
                }
            }
            // With children present and a style other than ENTIRE or SIMPLE, the list is empty.
            return rightList;
        }
        return null;
    }
}
