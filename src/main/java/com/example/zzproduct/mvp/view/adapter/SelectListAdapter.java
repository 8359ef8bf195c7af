/*
 * Binds product records into selectable cards. The select icon, the bottom label and the share and
 * xiajia row are each driven by flags on the record, and taps are forwarded to a single listener.
 * A from value of "hide" hides the select button on every row of the adapter.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.RecordsBean;
import com.example.zzproduct.utils.SPUtils;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

public class SelectListAdapter extends URecyclerAdapter<RecordsBean> {

    private OnItemChildClickListener mClickListener;
    private Context context;
    /**
     * Compared with "hide" on every bind, so it must not be null.
     */
    private String from;
    public SelectListAdapter(Context context, String from) {
        super(context);
        this.context=context;
        this.from=from;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_shop;
    }

    @Override
    public void onBind(UViewHolder holder, int position, RecordsBean entry) {
        GlideApp.with(AppApplication.applictionContext).load(entry.getImage())
                .into((ImageView)holder.getView(R.id.image));
        holder.setText(R.id.title, entry.getName());
       // This only ever sets GONE. Because from is fixed for the adapter, either all rows hide the
       // button or none of them do.
       if (from.equals("hide")){
            holder.getView(R.id.selectbutton).setVisibility(View.GONE);
        }
        ImageView imageView=holder.getView(R.id.selectbutton);
        // There are three icon states: hg when the item is selectable and its select flag is
        // "yes", hug when it is selectable otherwise, and noselect when it is not selectable. The
        // clickable state follows the selectable flag.
        if (entry.isCanselect()){
            imageView.setClickable(true);
            if(entry.getSelect().equals("yes")){
                imageView.setImageDrawable(context.getDrawable(R.mipmap.hg));
            }else {
                imageView.setImageDrawable(context.getDrawable(R.mipmap.hug));
            }
        }else {
            imageView.setClickable(false);
            imageView.setImageDrawable(context.getDrawable(R.mipmap.noselect));
        }
        // Flags are compared exactly with "yes". Any other value, including a differently cased
        // one, hides the view.
        if (entry.getTobuttom().equals("yes")){
           holder.getView(R.id.tobuttomTextView).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tobuttomTextView).setVisibility(View.GONE);
        }
        LinearLayout linearLayout=holder.getView(R.id.buttomlayout);
        if (entry.getShowshareandxiajia().equals("yes")){
            linearLayout.setVisibility(View.VISIBLE);
        }else {
            linearLayout.setVisibility(View.GONE);
        }
        if (SPUtils.getString("HAS_VIP").equals("0")){
            holder.setText(R.id.price, entry.getMinSalePrice());
        }else {
            holder.setText(R.id.price, entry.getMinSalePrice());
        }
        // The selectable flag is checked again at tap time on the entry captured at bind. The
        // callback gets the position given at bind time.
        imageView.setOnClickListener(view->{
            if (mClickListener != null && entry.isCanselect()) {
                mClickListener.getSelectButtonPosition(position);
            }
        });

        // share and xiajia pass the record itself along with its bind-time position.
        holder.getView(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.share(entry,position);
                }
            }
        });
        holder.getView(R.id.xiajia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.xiajia(entry,position);
                }
            }
        });
    }

    public interface OnItemChildClickListener {
        void xiajia(RecordsBean entry, int position);
        void share(RecordsBean entry, int position);
        void getSelectButtonPosition(int position);
    }

    /**
     * Existing rows pick up the new listener, since every click handler reads the field when
     * tapped.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }
}
