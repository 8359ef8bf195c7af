/*
 * Shows search results for map places and colours the title characters that appear in the current
 * search text. Tapping a row hands the chosen MapSearch back to the hosting Activity as a result
 * and closes it. The caller sets the highlight text with setHightLight before rows are bound, and
 * replaces or extends the data with refreshData and addAllData.
 */
package com.example.zzproduct.Adapter.meAdapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MapSearchAdapter extends RecyclerView.Adapter<MapSearchAdapter.ViewHolder> {
	private List<MapSearch> mList;
	private LayoutInflater inflater;
	private Activity mContext;
	/**
	 * Starts empty, so until setHightLight is called no title character is highlighted.
	 */
	private String hightLight = "";
	
	public MapSearchAdapter(Activity mContext, List<MapSearch> mList) {
		this.mContext = mContext;
		this.mList = mList;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	@NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.item_map_search,parent,false));
	}
	
	@Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		MapSearch item = getItem(position);
		SpannableStringUtil.Builder build = SpannableStringUtil.getBuilder("");
		// colour each title character that also occurs in the search text
		for (char c : item.getTitle().toCharArray()) {
			// The match is per character, not per substring. With search text "ab" and title
			// "abc", 'a' and 'b' become yellow and 'c' stays black, even when 'a' and 'b' are not
			// adjacent in the title.
			if (hightLight.contains(String.valueOf(c))) {
				build.append(String.valueOf(c)).setForegroundColor(AppUtil.getColorId(mContext,R.color.yellow_30));
			} else {
				build.append(String.valueOf(c)).setForegroundColor(AppUtil.getColorId(mContext,R.color.black));
			}
		}
		holder.tvTitle.setText(build.create());
		holder.tvDesc.setText(item.getDesc());
		holder.tvDistance.setText(item.getDistance());
		holder.llItem.setOnClickListener(v -> {
			// The Activity's own launching Intent is reused, so the "result" extra is added
			// alongside the extras it was started with.
			Intent intent = mContext.getIntent();
			intent.putExtra("result",item);
			mContext.setResult(Activity.RESULT_OK,intent);
			// Finishing right after setResult delivers RESULT_OK and the item to whichever screen
			// started this Activity for a result.
			mContext.finish();
		});
	}
	
	public void refreshData(List<MapSearch> list) {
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
	 * Only stores the text. Rows already on screen keep their old colours until the caller
	 * triggers a rebind, for example through refreshData.
	 */
	public void setHightLight(String hightLight) {
		this.hightLight = hightLight;
	}
	
	static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.ll_item_map_search)
		LinearLayout llItem;
		@Bind(R.id.tv_map_title)
		TextView tvTitle;
		@Bind(R.id.tv_map_desc)
		TextView tvDesc;
		@Bind(R.id.tv_map_distance)
		TextView tvDistance;
		
		ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}
}
