/*
 * Binds scheme records into selectable list rows showing a cover image, a name, an origin badge, a
 * 3D marker, a selection icon, a wrapped tag list and a bottom marker. Each bind also builds a
 * nested tag list: processData turns the record's tags into type-1 BaseEntity items for
 * AdapterItem3d. A tap on the selection icon goes to the registered OnItemChildClickListener, and
 * only when the record can be selected, so the host decides what selecting means.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.Adapter.threeD.AdapterItem3d;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.TagsBean;
import com.example.zzproduct.mvp.model.bean.scheme.RecordsBean;
import com.example.zzproduct.utils.AutoLineFeedLayoutManager;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class SelectSchemeListAdapter extends URecyclerAdapter<RecordsBean> {
    /**
     * Set through setOnItemChildClickListener. While it is null, taps on the selection icon do
     * nothing.
     */
    private OnItemChildClickListener mClickListener;

    /**
     * Kept so onBind can resolve badge and selection drawables.
     */
    private Context context;

    public SelectSchemeListAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onBind(final UViewHolder holder, final int position, final RecordsBean entry) {
        // The cover is requested through the application context, so Glide ties the request to the
        // app's lifetime rather than to a screen.
        GlideApp.with(AppApplication.applictionContext).load(entry.getCoverPic()).into((ImageView) holder.getView(R.id.image));
        holder.setText(R.id.title, entry.getName() );
        TextView tv_create =(TextView) holder.getView(R.id.create);
        // Only dataType 1 gets the blue "原创" badge. Every other value, including 0, gets the green
        // "平台" badge.
        if (entry.getDataType()==1){
            tv_create.setText("原创");
            tv_create.setBackground(context.getDrawable(R.drawable.circle_blue5));
        }else
        {
            tv_create.setText("平台");
            tv_create.setBackground(context.getDrawable(R.drawable.circle_green5));

        }
        ImageView selectbutton=(ImageView)holder.getView(R.id.selectbutton);
        ImageView iv_3d=(ImageView)holder.getView(R.id.iv_3d);
        // The 3D icon appears only when the pano URL has non-whitespace text. jsoup's isBlank
        // treats null, "" and "  " as blank, so all three hide it.
        if (StringUtil.isBlank(entry.getDesignPanoUrl())){
            iv_3d.setVisibility(View.GONE);
        }else
        {
            iv_3d.setVisibility(View.VISIBLE);
        }
        // Selectable rows show hg when select is exactly "yes" (case-sensitive, so "YES" shows
        // hug) and hug otherwise. Rows that can't be selected show noselect and stop taking
        // clicks.
        if (entry.isCanselect()){
            selectbutton.setClickable(true);
            if (entry.getSelect().equals("yes")){
                selectbutton.setImageDrawable(context.getDrawable(R.mipmap.hg));
            }else{
                selectbutton.setImageDrawable(context.getDrawable(R.mipmap.hug));
            }
        }else{
            selectbutton.setClickable(false);
            selectbutton.setImageDrawable(context.getDrawable(R.mipmap.noselect));

        }

        // A new layout manager and tag adapter are made on every bind, because the holder is
        // recycled between records. Auto-measure lets the nested list wrap to its content height
        // inside the row.
        RecyclerView tagrecyclerView=(RecyclerView)holder.getView(R.id.tagrecyclerView);
        AutoLineFeedLayoutManager autoLineFeedLayoutManager=new AutoLineFeedLayoutManager();
        autoLineFeedLayoutManager.setAutoMeasureEnabled(true);

        tagrecyclerView.setLayoutManager(autoLineFeedLayoutManager);
        tagrecyclerView.setAdapter(new AdapterItem3d(processData(entry.getTags())));
        // The bottom marker shows only when tobuttom is exactly "yes".
        if(entry.getTobuttom().equals("yes")){
            holder.getView(R.id.tobuttomTextView).setVisibility(View.VISIBLE);
        }else
        {
            holder.getView(R.id.tobuttomTextView).setVisibility(View.GONE);
        }


        // The listener checks isCanselect again at tap time, so disabling clickability is not the
        // only guard. The entry and position passed on are the ones from this bind.
        holder.getView(R.id.selectbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null && entry.isCanselect()) {
                    mClickListener.click(entry, position);
                }


            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_scheme;
    }

    /**
     * Casts the given object to a list of TagsBean and maps each tag, in order, to a BaseEntity of
     * type 1 holding its name. For example, tags "A" and "B" become [(1,"A"), (1,"B")], and an
     * empty list gives an empty result.
     */
    public List<BaseEntity> processData(Object object) {
        List<TagsBean> list = (List<TagsBean>) object;
        List<BaseEntity> childBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BaseEntity baseEntity = new BaseEntity(1, list.get(i).getName());
            childBeans.add(baseEntity);
        }
        return childBeans;
    }
    public void setOnItemChildClickListener(SelectSchemeListAdapter.OnItemChildClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Implemented by the host to react to a tap on a selectable row's selection icon.
     */
    public interface OnItemChildClickListener {
        void click(RecordsBean bean, int position);
    }
}
