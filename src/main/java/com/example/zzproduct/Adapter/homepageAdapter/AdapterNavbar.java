/*
 * Binds home-page navigation entries into icon cells. Each type-2 item carries a navigation record
 * whose picture, optional badge label and title fill one adapter_navbar cell. Taps on the icon are
 * not handled here. They are registered as child clicks, so the adapter's owner receives them
 * through the base adapter's child-click listener.
 */
package com.example.zzproduct.Adapter.homepageAdapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.HomepageColumnBean;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class AdapterNavbar extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private Context context;
    /**
     * The context is kept only so that convert can read the badge background drawable from
     * resources.
     */
    public AdapterNavbar(Context context, List<BaseEntity> data ) {
        super(data);
        this.context=context;
        addItemType(2, R.layout.adapter_navbar);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 2:
                HomepageColumnBean.DataBean.Content.NavigationInfos nav = (HomepageColumnBean.DataBean.Content.NavigationInfos) item.getData();
                // The image loads through the application context, so the request is not tied to
                // the hosting screen's lifecycle. CenterInside scales the picture down to fit the
                // cell without cropping.
                GlideApp.with(AppApplication.applictionContext)
                        .load(nav.getPicUrl())
                        .apply(new RequestOptions().transforms(new CenterInside()))
                        .into((ImageView) helper.getView(R.id.iv_navbar));
                TextView tv_navbar_tip = (TextView) helper.getView(R.id.tv_navbar_tip);
                // isBlank treats null, empty and whitespace-only labels alike. Both the text and
                // the background are cleared because a recycled holder may still show an earlier
                // entry's badge.
                if (StringUtil.isBlank(nav.getLabel())){
                    tv_navbar_tip.setText("");
                    tv_navbar_tip.setBackground(null);
                }else {
                    helper.setText(R.id.tv_navbar_tip, nav.getLabel());
                    tv_navbar_tip.setBackground(context.getResources().getDrawable(R.drawable.round_red_6_2_5dp));
                }
                helper.setText(R.id.tv_navbar, nav.getTitle());
                helper.addOnClickListener(R.id.iv_navbar);
                break;
        }
    }
}
