/*
 * Shows the spec choice for a product as a radio group that swaps a child fragment between a
 * single-spec editor and a multi-spec editor. Both editors are built from the same
 * SelfPropertySelectEvent, read from the fragment arguments, and the starting choice comes from
 * the event's first product.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.event.SelfPropertySelectEvent;
import com.evrolix.appbase.view.fragment.MBaseFragment;

/**
 * 规格：无必填属性时可选统一规格（单规格）或多规格
 */
public class SelfSizePropertyFragment extends MBaseFragment {

    private static final String PROPERTY_DATA = "property_data";
    private SelfPropertySelectEvent mPropertyEvent;

    /**
     * Stores the event in the arguments Bundle so that initVariables can read it back when the
     * fragment is created.
     */
    public static SelfSizePropertyFragment getInstance(SelfPropertySelectEvent event) {
        SelfSizePropertyFragment fragment = new SelfSizePropertyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROPERTY_DATA, event);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        if (getArguments() != null) {
            mPropertyEvent = (SelfPropertySelectEvent) getArguments().getSerializable(PROPERTY_DATA);
        }
    }

    @Override
    public void initView() {
        super.initView();
        RadioGroup typeRg = mView.findViewById(R.id.size_rg_type);
        // The listener is set before the check() call below, so that initial check already fires
        // it and puts the first child editor in place.
        typeRg.setOnCheckedChangeListener((group, checkedId) -> showType(checkedId == R.id.size_rb_more));
        // 已保存的商品带属性值时为多规格
        boolean isMore = false;
        if (mPropertyEvent.getProducts() != null && !mPropertyEvent.getProducts().isEmpty()) {
            // Only the first product is examined. A non-empty sale property value id array marks
            // multi-spec, while a null or empty product list, or a null or empty array, keeps
            // single spec.
            String[] ids = mPropertyEvent.getProducts().get(0).getSalePropValIds();
            isMore = ids != null && ids.length > 0;
        }
        typeRg.check(isMore ? R.id.size_rb_more : R.id.size_rb_single);
    }

    private void showType(boolean isMore) {
        MBaseFragment fragment = isMore ? SelfMorePropertyFragment.getInstance(mPropertyEvent)
                : SelfSinglePropertyFragment.getInstance(mPropertyEvent);
        // replace drops whichever editor is showing, so each switch builds a fresh child fragment
        // from the same event. commitAllowingStateLoss lets the commit go through even after the
        // state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.size_fly_content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_size_property;
    }
}
