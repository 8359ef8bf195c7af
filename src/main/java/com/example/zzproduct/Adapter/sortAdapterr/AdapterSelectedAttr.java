/*
 * Builds one row per attribute group of a category search. Each row holds a three-column grid of
 * that group's values, which collapses and expands from an arrow icon when the group has more than
 * six values. Within a group a tap selects at most one value, and the selected value ids from all
 * groups build up in the shared ids list. Callers read them with getIds and reset them with
 * clearIds.
 */
package com.example.zzproduct.Adapter.sortAdapterr;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.SearchKeyValByCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class AdapterSelectedAttr extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

  /**
   * Holds the ids of the selected values from every group. It is kept across rebinds and changes
   * only through checkSelected and clearIds.
   */
  private List<String> ids = new ArrayList<>();


  public AdapterSelectedAttr(List<BaseEntity> data) {
    super(data);
    addItemType(1, R.layout.adapter_selected_attr);
  }

  @Override
  protected void convert(BaseViewHolder helper, BaseEntity item) {
    switch (item.getItemType()) {
      case 1:
        SearchKeyValByCategoryBean.DataBean bean = (SearchKeyValByCategoryBean.DataBean) item.getData();
        helper.setText(R.id.tv_title,bean.getName());

        // Each bind makes a new inner adapter whose entries all start unchecked, so rebinding a
        // row clears its visible checks while ids keeps what was chosen.
        AdapterAttrs adapterAttrs = new AdapterAttrs(processData(bean.getPropVals()));
        RecyclerView rv_attrs = helper.getView(R.id.rv_attrs);
        rv_attrs.setLayoutManager(new GridLayoutManager(mContext, 3));
        /**
         * 添加间距
         */
        if (rv_attrs.getItemDecorationCount() == 0) {
          rv_attrs.addItemDecoration(new SpacingItemDecoration(10, 10));
        }
        rv_attrs.setAdapter(adapterAttrs);
        // The lambda captures this row's inner adapter, so each tap toggles values only within its
        // own group.
        adapterAttrs.setOnItemChildClickListener((adapter, view, position) -> checkSelected(position, adapterAttrs,
            (SearchKeyValByCategoryBean.DataBean.PropValsBean) adapterAttrs.getData().get(position).getData()));

        final ImageView[] iv_open_close = {helper.getView(R.id.iv_open_close)};
        // The toggle appears only when a group has more than six values, which is more than two
        // full rows in the three-column grid.
        if (bean.getPropVals().size() > 6) {
          iv_open_close[0].setVisibility(View.VISIBLE);
        } else {
          iv_open_close[0].setVisibility(View.GONE);
        }

        // One-element arrays let the click lambda change the open state. It starts open on each
        // bind, so the first tap always collapses the grid.
        final boolean[] OpenClose = {true};
        iv_open_close[0].setOnClickListener(v -> {
          if (OpenClose[0]) {
            OpenClose[0] = false;
            rv_attrs.setVisibility(View.GONE);
            GlideApp.with(mContext).load(R.mipmap.list_select_up_icon).into(iv_open_close[0]);
          } else {
            OpenClose[0] = true;
            rv_attrs.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(R.mipmap.list_select_down_icon).into(iv_open_close[0]);
          }
        });

        break;
    }
  }

  /**
   * Gives single choice within one group. The tapped row flips its check, and every other row is
   * unchecked with its id taken out of ids. For example, if value A is checked and B is tapped, A
   * is unchecked and removed and B is checked and added; tapping B again unchecks it and removes
   * its id.
   */
  private void checkSelected(int position, AdapterAttrs adapterAttrs, SearchKeyValByCategoryBean.DataBean.PropValsBean attrsBean) {
    List<BaseEntity> normalData = adapterAttrs.getData();
    for (int i = 0; i < normalData.size(); i++) {
      if (i == position) {
        if (normalData.get(i).isCheck()) {
          normalData.get(i).setCheck(false);
          if (ids.size() != 0) {
            for (int j = 0; j < ids.size(); j++) {
              if (ids.get(j).equals(attrsBean.getId())) {
                ids.remove(j);
              }
            }
          }
        } else {
          normalData.get(position).setCheck(true);
          if (ids.size() == 0) {
            ids.add(attrsBean.getId());
          } else if (!ids.contains(attrsBean.getId())) {
            ids.add(attrsBean.getId());
          }
        }
      } else {
        // Other rows are unchecked in the adapter, and their ids leave ids.
        ids.remove(((SearchKeyValByCategoryBean.DataBean.PropValsBean) normalData.get(i).getData()).getId());
        normalData.get(i).setCheck(false);
      }
    }
    // Giving the same list back to the inner adapter redraws it with the new check states.
    adapterAttrs.setNewData(normalData);
  }
  /**
   * Wraps each value as a type-1 entry with its check cleared, matching the single layout that
   * AdapterAttrs is given.
   */
  private List<BaseEntity> processData(List<SearchKeyValByCategoryBean.DataBean.PropValsBean> propValsBeans) {
    List<BaseEntity> list = new ArrayList<>();
    for (int i = 0; i < propValsBeans.size(); i++) {
      BaseEntity baseEntity = new BaseEntity(1,propValsBeans.get(i));
      baseEntity.setCheck(false);
      list.add(baseEntity);
    }
    return list;
  }

  public List<String> getIds() {
    return ids;
  }

  /**
   * Clearing ids and then rebinding every row also rebuilds each inner adapter through
   * processData, so every value shows as unchecked again.
   */
  public void clearIds() {
    this.ids.clear();
    notifyDataSetChanged();
  }
}
