/*
 * Lets the user pick a product category up to three levels deep. The top list shows the chosen
 * path with a "请选择" entry for the pending level, and the bottom list shows the options at the
 * level being browsed. mTopList holds the path, mSelectPosition the current level and mHashMap
 * each level's option list; bottom clicks, top clicks and the load callback update all three
 * together. After loadData the presenter answers through getSelfGoodsTagSuccess, which rebuilds a
 * passed-in selection or shows the first level. Finish packs the state back into the
 * SelfTagsSelectBean and either opens SelfGoodsAddActivity or posts the bean on EventBus.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsTagBean;
import com.example.zzproduct.mvp.model.bean.SelfTagsSelectBean;
import com.example.zzproduct.mvp.presenter.SelfGoodsTagPresenter;
import com.example.zzproduct.mvp.presenter.SelfGoodsTagView;
import com.example.zzproduct.mvp.presenter.manager.SelfGoodsManager;
import com.example.zzproduct.mvp.view.adapter.SelfGoodsTagListAdapter;
import com.example.zzproduct.mvp.view.adapter.SelfGoodsTagTopAdapter;
import com.google.gson.Gson;
import com.evrolix.appbase.view.dialog.HandleDialog;
import com.evrolix.libmvp.presenter.InjectPresenter;
import com.evrolix.libutil.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelfGoodsTagActivity extends MBaseActivity implements SelfGoodsTagView {

    /**
     * Intent extra key for the SelfTagsSelectBean; initVariables reads it back with
     * getSerializableExtra.
     */
    public static final String SELECT_SELF_GOODS_TAG = "select_self_good_tag";
    RecyclerView mTopRv;
    View mLine;
    RecyclerView mBottomRv;
    /**
     * Current level: the index of the red entry in mTopList and the mHashMap key of the list shown
     * below.
     */
    private int mSelectPosition = 0;
    /* 根据顶部的选中位置（或新添加的一项）判断底部应该加载哪一级的品类列表 */

    @InjectPresenter
    SelfGoodsTagPresenter mPresenter;

    private List<SelfGoodsTagBean> mTopList;
    private List<SelfGoodsTagBean> mBottomList;
    /**
     * Option list for each level, keyed by level index, so a top click can show a level again
     * without reloading it.
     */
    private HashMap<Integer, List<SelfGoodsTagBean>> mHashMap;
    private SelfGoodsTagTopAdapter mTopAdapter;
    private SelfGoodsTagListAdapter mBottomAdapter;

    /**
     * Brings an earlier selection in and carries the final state out; its edit flag picks the
     * route onFinishClick takes.
     */
    private SelfTagsSelectBean mSelectBean;
    /**
     * Set in onPrepareOptionsMenu; updateMenuItemColor dereferences it, so the menu must have been
     * prepared before that method runs.
     */
    private MenuItem mFinishItem;

    /**
     * Starts a fresh pick: empty path, empty cache, level 0 and edit flag false, so Finish later
     * opens SelfGoodsAddActivity.
     */
    public static void start(Context context) {
        SelfTagsSelectBean bean = new SelfTagsSelectBean();
        bean.setSelectTopList(new ArrayList<SelfGoodsTagBean>());
        bean.setHashMap(new HashMap<>());
        bean.setSelectPosition(0);
        bean.setEdtTag(false);
        start(context, bean);
    }

    public static void start(Context context, SelfTagsSelectBean selectBean) {
        Intent intent = new Intent(context, SelfGoodsTagActivity.class);
        intent.putExtra(SELECT_SELF_GOODS_TAG, selectBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_goods_tag;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.goods_tag_menu, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Finish is greyed and disabled every time the menu is prepared; only a leaf click that
        // completes three levels enables it.
        mFinishItem = menu.findItem(R.id.menu_finish);
        updateMenuItemColor(1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish) {
            onFinishClick();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        mBottomList = new ArrayList<>();
        mTopList = new ArrayList<>();
        mHashMap = new HashMap<>();
        // Whether this bean carries product info decides, in getSelfGoodsTagSuccess, between
        // restoring a selection and a fresh pick.
        mSelectBean = (SelfTagsSelectBean) getIntent().getSerializableExtra(SELECT_SELF_GOODS_TAG);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar(R.mipmap.icon_back, "选择分类", true);
        initTagAdapter();
    }

    @Override
    public void loadData() {
        super.loadData();
        mPresenter.getSelfGoodsTags();
    }

    @Override
    public void getSelfGoodsTagSuccess(List<SelfGoodsTagBean> list) {
        // Without product info, mSelectPosition is still 0, so the loaded list becomes the level-0
        // bottom list and is cached under key 0.
        if (mSelectBean.getProductInfo() != null)
            initSelectTagView(list, mSelectBean.getProductInfo());
        else requestTagList(list);
    }

    @Override
    public void getSelfGoodsTagFail(String msg) {
        // Falls back to a fixed message when the reported one is empty.
        ToastUtil.showShort(TextUtils.isEmpty(msg) ? "获取分类失败" : msg);
    }

    /**
     * A num of 1 greys and disables Finish; any other value makes it black and enabled. The colour
     * is applied as a span over the whole title text.
     */
    private void updateMenuItemColor(int num) {
        int color;
        if (num == 1) {
            color = getResources().getColor(R.color.gray_cc);
            mFinishItem.setEnabled(false);
        } else {
            color = getResources().getColor(R.color.black);
            mFinishItem.setEnabled(true);
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        SpannableString spannableMenuTitle = new SpannableString(mFinishItem.getTitle());
        spannableMenuTitle.setSpan(colorSpan, 0, spannableMenuTitle.length(), 0);
        mFinishItem.setTitle(spannableMenuTitle);
    }

    /**
     * 将已选择的各品类集合和品类位置，初始化一遍
     */
    private void initSelectData() {
        mTopAdapter.update(mTopList);
        // Shows the cached list of the restored level, which initSelectTagView left in
        // mSelectPosition.
        mBottomAdapter.update(mHashMap.get(mSelectPosition));
        mLine.setVisibility(mTopList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 根据返回的商品信息处理三级分类的加载。
     * 并将以选择的分类，一级级放入顶部集合。位置类推。
     */
    private void initSelectTagView(List<SelfGoodsTagBean> oldList, SelfGoodsAddBean.ProductInfo info) {
        // Rebuilds the path from the product's category ids. Level 1 is tried only when the
        // level-0 list has a selected entry, and level 2 only when the level-1 entry is real
        // rather than "请选择". With all three found, mTopList holds three beans, mSelectPosition is
        // 2 and the third is marked red. If level 1 has no selected entry, a placeholder from
        // getNewTagBean goes at index 1 and level 2 is skipped. If nothing matches, the path stays
        // empty and the dialog is shown.
        List<SelfGoodsTagBean> selectList = new ArrayList<>();
        /* 第一步，获取一级品类列表，并放入移动List和Hashmap中 */
        List<SelfGoodsTagBean> newList = SelfGoodsManager.getFirstTagList(oldList, info.getCategory1Id());
        mHashMap.put(mSelectPosition, newList);
        /* 第二步，获取二级品类列表，并放入移动List和Hashmap中 */
        if (!TextUtils.isEmpty(info.getCategory2Id())) {
            selectList = SelfGoodsManager.getOtherTagList(newList, info.getCategory2Id());
            SelfGoodsTagBean oldBean = SelfGoodsManager.getSelectTagBean(newList);
            SelfGoodsTagBean newBean = SelfGoodsManager.getSelectTagBean(selectList);
            if (oldBean != null) {
                mSelectPosition=1;
                mHashMap.put(mSelectPosition, selectList);
                mTopList.add(oldBean);
                if (newBean != null) {
                    mTopList.add(newBean);
                } else {
                    mTopList.add(SelfGoodsManager.getNewTagBean());
                }
            }
        }
        /* 第三步，获取三级品类列表，并放入移动List和Hashmap中 */
        if (!TextUtils.isEmpty(info.getCategory3Id()) && mTopList.size() == 2) {
            // A "请选择" entry at index 1 means level 1 was not matched, so level 2 cannot be
            // resolved.
            if (!mTopList.get(1).getName().equals("请选择")) {
                String category3Id = info.getCategory3Id();
                selectList = SelfGoodsManager.getOtherTagList(selectList, category3Id);
                mSelectPosition=2;
                mHashMap.put(mSelectPosition, selectList);
                SelfGoodsTagBean selectTagBean = SelfGoodsManager.getSelectTagBean(selectList);
                if (selectTagBean != null) {
                    mTopList.add(selectTagBean);
                } else {
                    mTopList.add(SelfGoodsManager.getNewTagBean());
                }
            }
        }
        if (!mTopList.isEmpty()) {
            // mSelectPosition indexes the last entry added, which becomes the red, current one.
            mTopList.get(mSelectPosition).setRedTxt(true);
        } else {
            showEmptyTagDialog();
        }
        mSelectBean.setHashMap(mHashMap);
        mSelectBean.setSelectPosition(mSelectPosition);
        mSelectBean.setSelectTopList(mTopList);
        // Edit mode makes onFinishClick post on EventBus instead of opening the add screen.
        mSelectBean.setEdtTag(true);
        initSelectData();
    }

    /**
     * 乱七八糟的数据，或者选择的分类，在列表中找不到了。
     */
    private void showEmptyTagDialog(){
        // Cannot be dismissed by tapping outside, so the user has to press the button.
        HandleDialog.newInstance("找不到所选类目","请重新选择类目","知道了")
                .setMargin(60)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /* ----------------------加载列表相关--------------------------*/

    /**
     * 初始化顶部和底部列表的适配器及点击监听
     */
    private void initTagAdapter() {
        mTopAdapter = new SelfGoodsTagTopAdapter(this);
        mTopRv.setLayoutManager(new LinearLayoutManager(this));
        mTopRv.setAdapter(mTopAdapter);
        mTopAdapter.addItemClickListener((position, data) -> {
            // Clicks on the current (red) entry or on the placeholder are ignored; any other entry
            // becomes the current level and its cached list is shown.
            if (!data.isRedTxt() && !data.getName().equals("请选择")) {
                mSelectPosition = position;
                getSelectedTopTags();
            }
        });
        mBottomAdapter = new SelfGoodsTagListAdapter(this);
        mBottomRv.setLayoutManager(new LinearLayoutManager(this));
        mBottomRv.setAdapter(mBottomAdapter);
        mBottomAdapter.addItemClickListener((position, data) -> onBottomAdapterItemClick(data));
    }

    /**
     * 底部适配器选项的点击监听。
     * 涉及问题：
     * 1、底部是各级分类名称，而顶部是一排分组；
     * 2、顶部各项在打开关闭时，由底部确定哪一项放置、替换、删除；
     *
     * @param data : 底部列表点击的项
     */
    private void onBottomAdapterItemClick(SelfGoodsTagBean data) {
        /* 当前级别已有列表时：点击已选中的项则跳到下一级，否则清空之后的 */
        if (mHashMap != null && mHashMap.get(mSelectPosition) != null) {
            // Tapping the option already selected at this level, when it has children, moves down
            // to the cached next level and leaves the path unchanged.
            if (data.isSelect() && data.getChildren() != null && data.getChildren().size() > 0) {
                updateBottomSelectState(data);
                mSelectPosition++;
                getSelectedTopTags();
                return;
            } else if (!data.isSelect()) {
                // Picking a different option first cuts the path back to this level, then
                // continues as a new pick.
                removeEndData();
            }
        }
        /* 否则正常打开新的列表，并跳转到下一个列表的位置 */
        updateBottomSelectState(data);
        // The Gson round trip gives a separate copy, so the select and red flags set below do not
        // touch the bean shown in the bottom list.
        String jsonTag = new Gson().toJson(data);
        SelfGoodsTagBean tagBean = new Gson().fromJson(jsonTag, SelfGoodsTagBean.class);
        tagBean.setSelect(true);
        /* 1、点击项包含子品类 */
        if (tagBean.getChildren() != null && tagBean.getChildren().size() > 0) {
            updateMenuItemColor(1);
            /* a、顶部为空或最后一项已选中：替换已选中的末项后新增 */
            if (mTopList.size() == 0 || mTopList.get(mTopList.size() - 1).isSelect()) {
                // A selected last entry is replaced rather than followed: removing it and stepping
                // back, then the ++ below, leaves the position unchanged.
                if (mTopList.size() > 1 && mTopList.get(mTopList.size() - 1).isSelect()) {
                    mTopList.remove(mTopList.size() - 1);
                    mSelectPosition--;
                }
                mSelectPosition++;
                mTopList.add(tagBean);
                addNewSelectBean();
            } else {
                /* b、非首次打开：该点击项在选项前 */
                mSelectPosition++;
                // Case b: inserts before the trailing placeholder; with [A, placeholder] at level
                // 1, picking B gives [A, B, placeholder] and level 2.
                mTopList.add(mTopList.size() - 1, tagBean);
            }
            requestTagList(tagBean.getChildren());
        } else {
            /* 2、点击项不包含子品类 */
            if (mTopList.size() > 1) {
                tagBean.setRedTxt(true);
                mTopList.remove(mTopList.size() - 1);
                mTopList.add(tagBean);
            }
            // Finish is enabled only for a three-entry path such as [A, B, leaf].
            updateMenuItemColor(mTopList.size() == 3 ? 2 : 1);
        }
        mTopAdapter.update(mTopList);
        mLine.setVisibility(mTopList.isEmpty() ? View.GONE : View.VISIBLE);
        // Marks the bottom option equal to the copy as selected; this depends on
        // SelfGoodsTagBean.equals.
        for (SelfGoodsTagBean bean : mBottomAdapter.getArray()) {
            bean.setSelect(bean.equals(tagBean));
        }
        mBottomAdapter.notifyDataSetChanged();
    }

    /**
     * 点击底部列表时，选中状态发生改变，需要刷新适配器
     */
    private void updateBottomSelectState(SelfGoodsTagBean data) {
        for (SelfGoodsTagBean selfGoodsTagBean : mBottomAdapter.getArray()) {
            // An option matches only if both its id and its name are equal to the clicked one's.
            selfGoodsTagBean.setSelect(selfGoodsTagBean.getId().equals(data.getId()) && selfGoodsTagBean.getName().equals(data.getName()));
        }
        mBottomAdapter.notifyDataSetChanged();
    }

    /**
     * 获取已选中的子品类列表后，顶部的对应的项字体变红色。
     */
    private void updateTopTxtRed() {
        if (mTopList == null || mTopList.isEmpty()) return;
        for (int i = 0; i < mTopList.size(); i++) {
            // Only the entry at mSelectPosition stays red.
            mTopList.get(i).setRedTxt(i == mSelectPosition);
        }
        mTopAdapter.notifyDataSetChanged();
    }

    private void updateNotTopTxtRed() {
        if (mTopList == null || mTopList.isEmpty()) return;
        for (SelfGoodsTagBean selfGoodsTagBean : mTopList)
            selfGoodsTagBean.setRedTxt(false);
    }

    private void addNewSelectBean() {
        updateNotTopTxtRed();
        // Red marks are cleared first, so the appended getNewTagBean entry stands for the pending
        // next level.
        mTopList.add(SelfGoodsManager.getNewTagBean());
    }

    /**
     * 点击某个分类后，其位置起之后的分类列表全部移除
     */
    private void removeEndData() {
        // Keeps only the entries before mSelectPosition: [A, B, placeholder] at level 1 becomes
        // [A, placeholder]. At level 0 the path empties with no placeholder. Lists cached for
        // later levels stay in mHashMap.
        if (mSelectPosition >= mTopList.size()) return;
        List<SelfGoodsTagBean> newList = new ArrayList<>();
        for (int i = 0; i < mSelectPosition; i++) {
            newList.add(mTopList.get(i));
        }
        mTopList.clear();
        if (newList.size() > 0) {
            mTopList.addAll(newList);
            addNewSelectBean();
        }
        mTopAdapter.notifyDataSetChanged();
    }

    /**
     * 点击顶部某个分类项，显示已选中的子列表
     */
    private void getSelectedTopTags() {
        updateTopTxtRed();
        List<SelfGoodsTagBean> list = mHashMap.get(mSelectPosition);
        // If nothing is cached for this level, the bottom list is cleared only when the entry
        // there is the placeholder; otherwise it is left as it was.
        if (list != null && !list.isEmpty()) {
            mBottomList.clear();
            mBottomList.addAll(list);
            mBottomAdapter.update(mBottomList);
        } else {
            if (mTopList.size() > mSelectPosition &&
                    mTopList.get(mSelectPosition).getName().equals("请选择")) {
                mBottomList.clear();
                mBottomAdapter.update(mBottomList);
            }
        }
    }

    /**
     * 获取品类列表成功后，显示底部分类列表
     */
    private void requestTagList(List<SelfGoodsTagBean> list) {
        // The display copy goes to mBottomList, while the list passed in is the one cached under
        // the current level.
        mBottomList.clear();
        mBottomList.addAll(list);
        mBottomAdapter.update(mBottomList);
        mHashMap.put(mSelectPosition, list);
    }

    /**
     * 点击完成按钮，保存信息并关闭
     */
    private void onFinishClick() {
        // Saves path, cache and the level last viewed, so reopening with this bean can resume the
        // same state.
        mSelectBean.setSelectTopList(mTopList);
        mSelectBean.setHashMap(mHashMap);
        mSelectBean.setSelectPosition(mSelectPosition);
        // A fresh pick continues to SelfGoodsAddActivity; in edit mode the bean is posted for an
        // EventBus subscriber instead.
        if (!mSelectBean.isEdtTag()){
            SelfGoodsAddActivity.start(SelfGoodsTagActivity.this, mSelectBean);
        }else{
            EventBus.getDefault().post(mSelectBean);
        }
        finish();
    }
}
