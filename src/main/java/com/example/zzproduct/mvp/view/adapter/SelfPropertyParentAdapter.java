/*
 * Shows each property as a card that holds a nested list of its values. Every onBind creates a
 * fresh SelfPropertyChildAdapter, gives it a header with the property name and either a required
 * marker or a delete icon, gives it a footer with add and custom buttons, then loads the values.
 * Footer taps go out through OnParentClickListener, so the owner of this adapter decides how
 * values are picked or created. The header's delete removes the whole property from this outer
 * adapter.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfPropertyParameterBean;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

import java.util.ArrayList;

public class SelfPropertyParentAdapter extends URecyclerAdapter<SelfPropertyParameterBean> {
    private OnParentClickListener mOnParentClickListener;
    public SelfPropertyParentAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBind(UViewHolder holder, int position, final SelfPropertyParameterBean entry) {
        RecyclerView rvList = holder.getView(R.id.item_property_rv_parent);   //获取RecyclerView
        // A new child adapter and new header and footer views are made on each bind, so a recycled
        // card does not keep an earlier property's header or buttons.
        SelfPropertyChildAdapter adapter = new SelfPropertyChildAdapter(mContext);
        adapter.closeItemAnim();
        rvList.setLayoutManager(new LinearLayoutManager(mContext));//设置线性布局
        rvList.setAdapter(adapter);
        addHeaderView(adapter,entry);
        addFooterView(adapter,entry);
        // A null value list becomes an empty one, so the card then shows only its header and
        // footer.
        adapter.update(entry.getPropVals() == null ? new ArrayList<>() : entry.getPropVals());  //给RecyclerView填充数据
    }

    private void addHeaderView(SelfPropertyChildAdapter adapter,final SelfPropertyParameterBean entry) {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_self_property_head, null);
        headView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView headMust = headView.findViewById(R.id.item_head_tv_must);
        TextView headName = headView.findViewById(R.id.item_head_tv_name);
        ImageView headDelete = headView.findViewById(R.id.item_head_iv_delete);
        // required == 1 shows the marker and hides delete, so a required property cannot be
        // removed from here; any other value hides the marker and shows delete.
        headMust.setVisibility(entry.getRequired()== 1 ? View.VISIBLE : View.GONE);
        headDelete.setVisibility(entry.getRequired()== 1 ? View.GONE : View.VISIBLE);
        // Removes the parent bean from this outer adapter, not a value from the child list.
        headDelete.setOnClickListener(v -> remove(entry));
        headName.setText(entry.getName());
        adapter.addHeaderView(headView);
    }

    private void addFooterView(SelfPropertyChildAdapter adapter,final SelfPropertyParameterBean entry) {
        View footView = LayoutInflater.from(mContext).inflate(R.layout.item_self_property_footer, null);
        footView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView footAdd = footView.findViewById(R.id.item_footer_tv_add);
        View footLine = footView.findViewById(R.id.item_footer_line);
        TextView footCustom = footView.findViewById(R.id.item_footer_tv_custom);
        // custom == 1 shows the divider and the custom button; any other value leaves only the add
        // button.
        footLine.setVisibility(entry.getCustom()== 1 ? View.VISIBLE : View.GONE);
        footCustom.setVisibility(entry.getCustom()== 1 ? View.VISIBLE : View.GONE);
        footAdd.setOnClickListener(v -> {
            // Taps do nothing until setOnParentClickListener has supplied a listener.
            if (mOnParentClickListener != null){
                mOnParentClickListener.selectChild(entry);
            }
        });
        footCustom.setOnClickListener(v -> {
            if (mOnParentClickListener != null){
                mOnParentClickListener.addCustomChild(entry);
            }
        });
        adapter.addFooterView(footView);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_self_property_parent;
    }

    public void setOnParentClickListener(OnParentClickListener onParentClickListener) {
        mOnParentClickListener = onParentClickListener;
    }

    /**
     * selectChild answers the footer's add button and addCustomChild its custom button, each with
     * the property bean of that card.
     */
    public interface OnParentClickListener {
        void selectChild(SelfPropertyParameterBean entry);
        void addCustomChild(SelfPropertyParameterBean entry);

    }


}
