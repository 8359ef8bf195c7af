/*
 * Shows a list of location names in which the selected entries are drawn in bold with a check
 * icon. The adapter reads each row's LinkageInfo from its BaseEntity wrapper and registers the row
 * container for child-click callbacks.
 */
package com.example.zzproduct.Adapter.meAdapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.module.LinkageInfo;

import java.util.List;

public class AdapterLocation extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
  public AdapterLocation(List<BaseEntity> data) {
    super(data);
    // Only item type 1 has a layout, so every entity in the list is expected to carry type 1 and a
    // LinkageInfo payload.
    addItemType(1, R.layout.adapter_locaiton);
  }

  @Override protected void convert(BaseViewHolder helper, BaseEntity item) {
    // The cast assumes the payload is a LinkageInfo; any other data type throws ClassCastException
    // here.
    LinkageInfo data = (LinkageInfo) item.getData();

    helper.setText(R.id.tv_location, data.getName());
    helper.addOnClickListener(R.id.ll_item_location);
    Log.d("ehjdgh", data.getName());
    TextView tvLocation = helper.getView(R.id.tv_location);
    ImageView iv_location = helper.getView(R.id.iv_location_true);
    // Both branches set bold and icon visibility because holders are recycled and would otherwise
    // keep the previous row's state.
    if (data.isSelected()) {
      tvLocation.getPaint().setFakeBoldText(true);
      iv_location.setVisibility(View.VISIBLE);
    } else {
      tvLocation.getPaint().setFakeBoldText(false);
      iv_location.setVisibility(View.GONE);

    }
  }
}
