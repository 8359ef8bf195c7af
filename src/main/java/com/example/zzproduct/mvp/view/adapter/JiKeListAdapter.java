/*
 * Shows list cards with a cover image and forwards taps on four child views to a single listener.
 * Each callback gets the row position and the entry's data id as a string, and some also get the
 * name, the share image and the tapped view. Taps are ignored while no listener is set.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.JiKeHuoDongBean;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

public class JiKeListAdapter extends URecyclerAdapter<JiKeHuoDongBean.DataBean> {
    private OnItemChildClickListener mClickListener;
    private Context context;

    public JiKeListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_jike_item;
    }

    @Override
    public void onBind(UViewHolder holder, final int position,final JiKeHuoDongBean.DataBean entry) {
        // An empty cover string loads the bundled placeholder bitmap instead of a URL. Both paths
        // first show a thumbnail at 5% size while the full image loads, and they use the
        // application context, so the load is not tied to the host screen's lifecycle.
        if (entry.getCoverImage().equals("")){
            Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(),R.mipmap.bg_empty_img);
            GlideApp.with(AppApplication.applictionContext).load(bitmap)
                    .thumbnail(0.05f)
                    .into((ImageView) holder.getView(R.id.jikecover));
        }else {
            GlideApp.with(AppApplication.applictionContext).load(entry.getCoverImage())
                    .thumbnail(0.05f)
                    .into((ImageView) holder.getView(R.id.jikecover));
        }
        // The look button and the cover image call look with the same arguments, so either one
        // opens the same entry.
        holder.getView(R.id.look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.look(position, String.valueOf(entry.getDataId()),entry.getName());
                }
            }
        });
        holder.getView(R.id.jikecover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.look(position, String.valueOf(entry.getDataId()),entry.getName());
                }
            }
        });
        // huoke taps call getCustomDetail with only the position and the id.
        holder.getView(R.id.huoke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.getCustomDetail(position, String.valueOf(entry.getDataId()));
                }
            }
        });
        // share also receives the share view itself, along with the entry's name and share image.
        holder.getView(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.share(position, String.valueOf(entry.getDataId()),holder.getView(R.id.share),entry.getName(),entry.getShareImage());
                }
            }
        });
    }

    /**
     * position is the value given to onBind when the row was bound, not one read at tap time.
     */
    public interface OnItemChildClickListener {
        void look(int position,String id,String name);
        void getCustomDetail(int position,String id);
        void share(int position,String id,View view,String name,String image);
    }

    /**
     * Replacing the listener also affects rows already bound, because each click handler reads the
     * field when tapped.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }
}
