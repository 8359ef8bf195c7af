/*
 * A full-screen share popup built from one inflated layout. The constructor looks up every view,
 * forwards most item clicks to the caller's single listener and keeps only close and btn_cancel
 * for itself, which dismiss the window. After construction, callers pick a section with
 * setLayoutVisible, may load a bitmap into erweima, and may hand that view on with downloadimage.
 * showAsDropDown trims the height to the space below the anchor on newer platforms.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.app.GlideRequest;
import com.example.zzproduct.utils.ImageUtil;

public class SharePopupWindow extends PopupWindow {
    private View view;
    private LinearLayout wx, wxp, copyfa, deletefa, editname,haibao,bbuttomlayout;
    private LinearLayout ewcoden, wx2, ewcode2;
    private TextView wangcheng, btn_cancel;
    private LinearLayout pop_layout, pop_layout2, toplayout,selectshoplayout;
    private Context mContext;
    private String from;
    private ImageView erweima;
    private RelativeLayout zidonglayout,shoudonglayout;
    private ImageView select,select1,close;
    /**
     * Glide shows R.mipmap.bg_empty_img until the bitmap arrives and then crops the result to a
     * circle; the request is bound to the context passed in, not to mContext.
     */
    public void seterweimaImg(Context context, Bitmap termurl) {
     GlideRequest<Drawable>  requestBuilder=  GlideApp.with(context).load(termurl).placeholder(R.mipmap.bg_empty_img);
        RequestOptions requestOptions = new RequestOptions();
        requestBuilder.apply(requestOptions.bitmapTransform(new CircleCrop())).into(erweima);
    }
    public void downloadimage(){
        ImageUtil.downLoadSharePoster(mContext,erweima,null);
    }
    /**
     * Each mode changes only the views it names, so other views keep their layout defaults or the
     * state an earlier call left. For example, "select" followed by "two" leaves btn_cancel hidden
     * and selectshoplayout shown next to pop_layout2. An unknown mode changes nothing, and a null
     * mode throws NullPointerException from equals.
     */
    public void setLayoutVisible(String from) {
        this.from = from;
        if (from.equals("one")) {
            pop_layout.setVisibility(View.VISIBLE);
            pop_layout2.setVisibility(View.GONE);
        } else if (from.equals("two")) {
            pop_layout.setVisibility(View.GONE);
            pop_layout2.setVisibility(View.VISIBLE);
        }else if (from.equals("select")){
            pop_layout.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            selectshoplayout.setVisibility(View.VISIBLE);
        }else if (from.equals("editone")){
            pop_layout.setVisibility(View.VISIBLE);
            pop_layout2.setVisibility(View.GONE);
            ewcoden.setVisibility(View.GONE);
            haibao.setVisibility(View.VISIBLE);
        }else if (from.equals("3D")){
            toplayout.setVisibility(View.VISIBLE);
            bbuttomlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Gives select the hg image and select1 the hug image, and setShoudonglayoutselect does the
     * reverse, so after either call exactly one of the two shows hg; Context.getDrawable(int)
     * needs API 21.
     */
    public void setzidonglayoutselect() {
        select.setImageDrawable(mContext.getDrawable(R.mipmap.hg));
        select1.setImageDrawable(mContext.getDrawable(R.mipmap.hug));
    }

    public void setShoudonglayoutselect() {
        select.setImageDrawable(mContext.getDrawable(R.mipmap.hug));
        select1.setImageDrawable(mContext.getDrawable(R.mipmap.hg));
    }

    public SharePopupWindow(Context mContext, View.OnClickListener itemsOnClick) {
        this.mContext = mContext;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Because the parent is null, the root's layout attributes from the file are dropped, and
        // the window size set below decides the size instead.
        view = inflater.inflate(R.layout.share_layout, null);
        toplayout = view.findViewById(R.id.toplayout);
        bbuttomlayout = view.findViewById(R.id.bbuttomlayout);
        editname = view.findViewById(R.id.editname);
        copyfa = view.findViewById(R.id.copyfa);
        deletefa = view.findViewById(R.id.deletefa);
        pop_layout = view.findViewById(R.id.pop_layout);
        pop_layout2 = view.findViewById(R.id.pop_layout2);
        wx = view.findViewById(R.id.wx);
        ewcoden = view.findViewById(R.id.ewcoden);
        erweima = view.findViewById(R.id.erweima);
        wx2 = view.findViewById(R.id.wx2);
        wxp = view.findViewById(R.id.wxp);
        ewcode2 = view.findViewById(R.id.ewcode2);
        //取消
        btn_cancel = view.findViewById(R.id.btn_cancel);
        //完成
        wangcheng = view.findViewById(R.id.wangcheng);
        selectshoplayout = view.findViewById(R.id.selectshoplayout);
        select = view.findViewById(R.id.select);
        select1 = view.findViewById(R.id.select1);
        close = view.findViewById(R.id.close);
        zidonglayout = view.findViewById(R.id.zidonglayout);
        shoudonglayout = view.findViewById(R.id.shoudonglayout);
        //海报
        haibao = view.findViewById(R.id.haibao);
        //设置按钮监听
        zidonglayout.setOnClickListener(itemsOnClick);
        shoudonglayout.setOnClickListener(itemsOnClick);
        wangcheng.setOnClickListener(itemsOnClick);
        haibao.setOnClickListener(itemsOnClick);
        editname.setOnClickListener(itemsOnClick);
        copyfa.setOnClickListener(itemsOnClick);
        deletefa.setOnClickListener(itemsOnClick);
        // close and btn_cancel are handled here and never reach itemsOnClick.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        wx.setOnClickListener(itemsOnClick);
        ewcoden.setOnClickListener(itemsOnClick);
        wx2.setOnClickListener(itemsOnClick);
        wxp.setOnClickListener(itemsOnClick);
        ewcode2.setOnClickListener(itemsOnClick);
        //设置外部不可点击
        this.setOutsideTouchable(false);
        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(view);
        // 设置弹出窗体的高和宽
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体不可获取焦点
        this.setFocusable(false);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.take_photo_anim);

    }
    @Override
    public void showAsDropDown(View anchor) {
        //7.0及以上把高度限制为anchor下方的剩余空间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

}
