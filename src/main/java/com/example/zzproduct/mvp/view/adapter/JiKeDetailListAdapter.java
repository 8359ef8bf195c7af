/*
 * Renders a record's list of "label:value" strings as a stack of small two-text rows inside each
 * list item, inflating one row per pair.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.JiKeDetailListModel;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JiKeDetailListAdapter extends URecyclerAdapter<JiKeDetailListModel.DataBean.RecordsBean> {
    /**
     * Rebuilt on every bind. It holds the halves of the current record's strings in label, value
     * order.
     */
    private List<String> contentlist;
    private Context context;
    public JiKeDetailListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.jike_detail_item;
    }

    @Override
    public void onBind(UViewHolder holder, int position, JiKeDetailListModel.DataBean.RecordsBean entry) {
        // onBind appends child views to the item's container without clearing it, so holders are
        // kept out of recycling. A reused holder would otherwise still show the previous record's
        // rows.
        holder.setIsRecyclable(false);
        contentlist=new ArrayList<>();
        List<String> list = entry.getVals();
        for (String string : list) {
            // Each string is split at its first colon only and flattened into one list read in
            // pairs, so a string with no colon shifts all later pairs. An odd total makes
            // get(i+1) throw.
            String contents[] = string.split(":", 2);
            for (String s : contents) {
                contentlist.add(s);
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout linearLayout =holder.getView(R.id.jike_item);
        // Steps by two: index i fills text1 and i+1 fills name. For example, "a:b" and "c:d:e"
        // produce the rows a/b and c/"d:e", because only the first colon splits.
        for (int i = 0; i <contentlist.size() ; i+=2) {
            View view= inflater.inflate(R.layout.jike_littleitem, null);
            TextView t1=view.findViewById(R.id.text1);
            TextView t2=view.findViewById(R.id.name);
            t1.setText(contentlist.get(i));
            t2.setText(contentlist.get(i+1));
            linearLayout.addView(view);
        }
    }
}
