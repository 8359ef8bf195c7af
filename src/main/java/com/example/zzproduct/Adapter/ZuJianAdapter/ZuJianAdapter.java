/*
 * Binds a list of BaseEntity rows into form-style views, with each item type mapped to a layout in
 * the constructor. convert switches on the item type to fill types 1, 3 and 7. Type 3 rows report
 * every edit of their text field. Type 1 rows show province, city and district values and report
 * taps on each of the three areas. Type 7 rows run a picture carousel kept in step with a dot
 * view. Every user event goes to the one OnItemChildClickListener given through
 * setOnItemChildClickListener, with the row's adapter position read when the event happens, so
 * that listener must be set before rows are edited or tapped.
 */
package com.example.zzproduct.Adapter.ZuJianAdapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.HomepageColumnBean;
import com.example.zzproduct.mvp.model.bean.ZuJianModel;
import com.example.zzproduct.utils.BannerImageLoader;
import com.example.zzproduct.views.DoTView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ZuJianAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    private Context context;
    /**
     * Receiver for all row events; stays null until setOnItemChildClickListener is called, and
     * every callback below calls it without a check.
     */
    private ZuJianAdapter.OnItemChildClickListener mClickListener;


    /**
     * Callbacks take the row position from getAdapterPosition at event time, so they follow rows
     * that moved after binding; a row already removed from the adapter reports
     * RecyclerView.NO_POSITION (-1).
     */
    public interface OnItemChildClickListener {
        void xiala(int position, String tag);

        /**
         * Gets the tapped area view itself plus one of the literal tags "province", "city" or
         * "distrit", which is how the receiver tells the three fields apart.
         */
        void addressxiala(View view, int position, String tag);

        /**
         * Receives the whole current text after each change, not the changed part.
         */
        void TextChanged(int position, String text);
    }

    /**
     * Each type code returned by BaseEntity.getItemType must be registered here before it is
     * bound; types 3 and 6 share the dantian_item layout.
     */
    public ZuJianAdapter(Context context, List<BaseEntity> data) {
        super(data);
        this.context = context;
        //multitype为布局按钮类型，layout为布局文件
        addItemType(1, R.layout.address_item);
        addItemType(2, R.layout.duoxuan_item);
        addItemType(3, R.layout.dantian_item);
        addItemType(4, R.layout.danxuan_item);
        addItemType(5, R.layout.xiala_item);
        addItemType(6, R.layout.dantian_item);
        addItemType(7, R.layout.item_home_page_ad_4);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        int viewType = item.getItemType();
        switch (viewType) {
            case 3:
                EditText et = helper.getView(R.id.edit);
                // convert runs again each time a recycled row is rebound, so the watcher added on
                // the previous bind is removed before a new one is added.
                Object oldWatcher = et.getTag(R.id.edit);
                if (oldWatcher instanceof TextWatcher) {
                    et.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Fires once per edit, including any text set in code later, and sends the
                        // full text of the field.
                        mClickListener.TextChanged(helper.getAdapterPosition(), s.toString());
                    }
                };
                et.addTextChangedListener(watcher);
                // The watcher is stored on the EditText under the R.id.edit key so the next bind
                // can find and remove it; without this, each rebind would stack another watcher
                // and one edit would be reported several times.
                et.setTag(R.id.edit, watcher);
                break;
            case 1:
                // Type 1 rows must carry a ZuJianModel.DataBeanX, otherwise this cast throws
                // ClassCastException.
                ZuJianModel.DataBeanX data = (ZuJianModel.DataBeanX) item.getData();
                // Each field is written on every bind, so a recycled row never keeps the
                // previous item's text.
                helper.setText(R.id.provincetext, data.getProvince());
                helper.setText(R.id.citytext, data.getCity());
                helper.setText(R.id.distrittext, data.getDistrit());
                // setOnClickListener replaces the previous bind's listener, so unlike the text
                // watcher nothing needs removing here.
                helper.getView(R.id.province).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickListener.addressxiala(helper.getView(R.id.province), helper.getAdapterPosition(), "province");
                    }
                });
                helper.getView(R.id.city).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickListener.addressxiala(helper.getView(R.id.city), helper.getAdapterPosition(), "city");
                    }
                });
                helper.getView(R.id.distrit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickListener.addressxiala(helper.getView(R.id.distrit), helper.getAdapterPosition(), "distrit");
                    }
                });
                break;
            case 7:
                //轮播图
                HomepageColumnBean.DataBean.Content content = (HomepageColumnBean.DataBean.Content) item.getData();
                Banner banner = (Banner) helper.getView(R.id.banner);
                LinearLayout llDotView = (LinearLayout) helper.getView(R.id.llDotView);
                DoTView dotView = (DoTView) helper.getView(R.id.dotView);
                List<String> bannerData = new ArrayList<>();
                bannerData.clear();
                // One URL per advert, in advert order; an empty advert list yields an empty
                // carousel and zero dots.
                for (int i = 0; i < content.getAdvertInfos().size(); i++) {
                    bannerData.add(content.getAdvertInfos().get(i).getPicUrl());
                }
                // The dot view is cleared and re-initialized with the picture count and 0 on every
                // bind, so a recycled row does not keep the previous item's dots.
                dotView.removeAllViews();
                dotView.setDotSize(20, 5);
                dotView.initialize(bannerData.size(), 0);
                // The banner's own indicator is turned off because the dot view plays that role;
                // pages advance automatically every 5000 ms and clicks do nothing.
                banner.setBannerStyle(BannerConfig.NOT_INDICATOR)
                        .setImageLoader(new BannerImageLoader())
                        .setImages(bannerData).isAutoPlay(true)
                        .setDelayTime(5000)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {

                            }
                        }).start();
                // Only onPageSelected is used: it forwards the selected page index to the dot view
                // so the highlighted dot follows the carousel.
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1,
                                               int arg2) {

                    }

                    @Override
                    public void onPageSelected(int arg0) {

                        // Any exception from the dot update is swallowed, so a failing dot update
                        // does not stop the page change from completing.
                        try {
                            dotView.setSelectPosition(arg0);
                        } catch (Exception e) {

                        }
                    }
                });
                break;
        }
    }

    /**
     * Replaces any earlier listener; events from already-bound rows go to the newest one, since
     * callbacks read the field when they fire.
     */
    public void setOnItemChildClickListener(ZuJianAdapter.OnItemChildClickListener listener) {
        this.mClickListener = listener;
    }
}
