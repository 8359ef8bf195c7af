/*
 * Lists nearby map points in which exactly one can be marked as chosen. Tapping a row clears the
 * flag on every item, sets it on the tapped one and redraws the whole list. getSelectInfo then
 * reads the choice back. The adapter keeps the caller's list by reference, so selection flags and
 * appended items are written straight into that list.
 */
package com.example.zzproduct.Adapter.meAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.example.zzproduct.data.module.MapSearch;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SpannableStringUtil;

import java.util.List;

public class MapCenterAdapter extends RecyclerView.Adapter<MapCenterAdapter.ViewHolder> {
	/**
	 * Held by reference: refreshData swaps it, and addAllData appends into whatever list is
	 * current, including the caller's own.
	 */
	private List<MapSearch> mList;
	private LayoutInflater inflater;
	private Activity mContext;
	
	public MapCenterAdapter(Activity mContext, List<MapSearch> mList) {
		this.mContext = mContext;
		this.mList = mList;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	@NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.item_map_center,parent,false));
	}
	
	@Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		MapSearch item = getItem(position);
		if (item.isSelect()) {
			holder.ivLocal.setVisibility(View.VISIBLE);
			// The title colour and the marker follow the item's select flag; INVISIBLE keeps the
			// marker's space so text does not shift between rows.
			holder.tvTitle.setText(SpannableStringUtil.getBuilder(item.getTitle()).setForegroundColor(AppUtil.getColorId(mContext,R.color.yellow_30)).create());
		} else {
			holder.ivLocal.setVisibility(View.INVISIBLE);
			holder.tvTitle.setText(SpannableStringUtil.getBuilder(item.getTitle()).setForegroundColor(AppUtil.getColorId(mContext,R.color.black)).create());
		}
		holder.tvDesc.setText(item.getDesc());
		// Single selection is enforced by clearing every flag before setting the tapped one.
		// notifyDataSetChanged then rebinds all rows so the old choice loses its highlight.
		holder.llItem.setOnClickListener(v -> {
			for (MapSearch search : mList) {
				search.setSelect(false);
			}
			item.setSelect(true);
			notifyDataSetChanged();
		});
	}
	
	public void refreshData(List<MapSearch> list) {
		// Replaces the list reference rather than copying it, so later changes to the passed list
		// show up here.
		mList = list;
		notifyDataSetChanged();
	}
	
	public void addAllData(List<MapSearch> list) {
		mList.addAll(list);
		notifyDataSetChanged();
	}
	
	public List<MapSearch> getData() {
		return mList;
	}
	
	@Override public int getItemCount() {
		return mList.size();
	}
	
	public MapSearch getItem(int position) {
		return mList.get(position);
	}
	/**
	 * Returns the first item whose flag is set, or null when nothing is chosen or the list is
	 * empty.
	 */
	public MapSearch getSelectInfo() {
		for (MapSearch search : mList) {
			if(search.isSelect()){
				return search;
			}
		}
		return null;
	}
	static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.ll_item_map_search)
		LinearLayout llItem;
		@Bind(R.id.tv_map_title)
		TextView tvTitle;
		@Bind(R.id.tv_map_desc)
		TextView tvDesc;
		@Bind(R.id.iv_local_choose)
		ImageView ivLocal;
		
		ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}
}
