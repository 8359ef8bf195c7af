/*
 * Hosts one fragment for property selection, chosen from the incoming event, and closes itself
 * when a SelfGoodsFinishEvent arrives. initView registers with EventBus, reads the event, sets the
 * toolbar title and adds the chosen fragment to res_fly. onDestroy unregisters.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.event.SelfGoodsFinishEvent;
import com.example.zzproduct.mvp.model.event.SelfPropertySelectEvent;
import com.example.zzproduct.mvp.presenter.manager.SelfGoodsManager;
import com.example.zzproduct.mvp.view.fragment.SelfMorePropertyFragment;
import com.example.zzproduct.mvp.view.fragment.SelfSinglePropertyFragment;
import com.example.zzproduct.mvp.view.fragment.SelfSizePropertyFragment;
import com.evrolix.appbase.view.fragment.MBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述:属性选择页
 */
public class SelfSizePropertyActivity extends MBaseActivity  {

    /**
     * Extra key for the event passed by start and read in initView.
     */
    private static final String PROPERTY_DATA = "property_data";

    public static void start(Context context, SelfPropertySelectEvent event) {
        Intent intent = new Intent(context, SelfSizePropertyActivity.class);
        intent.putExtra(PROPERTY_DATA, event);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // Registration here is paired with unregister in onDestroy, so finish events reach this
        // page from initView until it is destroyed.
        EventBus.getDefault().register(this);
        SelfPropertySelectEvent event = (SelfPropertySelectEvent) getIntent().getSerializableExtra(PROPERTY_DATA);
        MBaseFragment fragment;
        // A missing event, or one without property beans, gets the single-property fragment, which
        // receives the event even when it is null.
        if (event == null || event.getPropertyBeans() == null || event.getPropertyBeans().isEmpty()) {
            initToolbar(R.mipmap.icon_back, "规格设置", true);
            fragment = SelfSinglePropertyFragment.getInstance(event);
        } else {
            initToolbar(R.mipmap.icon_back, "规格属性", true);
            // With property beans present, SelfMorePropertyFragment is used when SelfGoodsManager
            // reports a must property, and SelfSizePropertyFragment otherwise.
            boolean isHasMustProperty = SelfGoodsManager.isHasMustProperty(event.getPropertyBeans());
            if (!isHasMustProperty) {
                fragment = SelfSizePropertyFragment.getInstance(event);
            } else {
                fragment = SelfMorePropertyFragment.getInstance(event);
            }
        }
        // The fragment's class name serves as its tag.
        addFragment(R.id.res_fly, fragment, fragment.getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_fragment;
    }


    /**
     * Posted by SelfMorePropertySetActivity on finish; MAIN mode runs finish on the main thread,
     * so this page closes along with that one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(SelfGoodsFinishEvent event) {
        finish();
    }
}
