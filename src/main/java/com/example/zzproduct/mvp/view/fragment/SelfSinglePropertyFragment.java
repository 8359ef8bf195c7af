/*
 * Captures the price, original price and stock for a product without specs and posts the result
 * back through the event bus. The property event from the arguments supplies any existing product
 * to prefill and the charge unit that decides the stock input's rules. Views are bound in
 * onCreateView. initListener configures the stock field and the keyboard-hide normalising of
 * prices. Finishing validates the fields, stores one set bean on the event, posts it and closes
 * the host activity.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;
import com.example.zzproduct.mvp.model.bean.SelfPropertySetBean;
import com.example.zzproduct.mvp.model.event.SelfPropertySelectEvent;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.IntegerInputFilter;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.appbase.view.fragment.MBaseFragment;
import com.evrolix.libutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SelfSinglePropertyFragment extends MBaseFragment {

    private static final String PROPERTY_DATA = "property_data";
    EditText mNowPriceEdt;
    EditText mOriginalPriceEdt;
    TextView mFinishTv;
    TextView stockunit;
    EditText propertyEdtStock;
    /**
     * Read from the arguments; it provides the prefill product and the charge unit, and is posted
     * back with the entered values on finish.
     */
    private SelfPropertySelectEvent mPropertyEvent;

    public SelfSinglePropertyFragment() {
    }

    /**
     * The event is stored as a Serializable under PROPERTY_DATA, the same bundle pattern as the
     * multi-property fragment.
     */
    public static SelfSinglePropertyFragment getInstance(SelfPropertySelectEvent favoritesEvent) {
        SelfSinglePropertyFragment fragment = new SelfSinglePropertyFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(PROPERTY_DATA, favoritesEvent);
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

    /**
     * 回显无规格商品的价格和库存
     */
    @Override
    public void initView() {
        super.initView();
        if (mPropertyEvent!=null&&mPropertyEvent.getProducts()!=null&&mPropertyEvent.getProducts().size()>0)
            {
            SelfGoodsAddBean.Products bean=mPropertyEvent.getProducts().get(0);

                // Prefill happens only when the first product has neither value ids nor value
                // names, that is, when it carries no spec values.
                if (bean.getSalePropValIds().length==0&&bean.getSalePropValNames().length==0)
                {
                    // A price of "0" is shown as an empty field and any other price as stored. The
                    // stock is shown as stored in both cases.
                    mNowPriceEdt.setText(bean.getSalePrice().equals("0")?"":bean.getSalePrice());//售价
                    mOriginalPriceEdt.setText(bean.getOrignPrice().equals("0")?"":bean.getOrignPrice());//原价
                    propertyEdtStock.setText(bean.getStock().equals("0")?"0":bean.getStock());
                }



            }
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst ignores repeat taps within one second, so a double tap runs onFinishClick
        // only once.
        addDisposable(RxView.clicks(mFinishTv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> onFinishClick()));
        mNowPriceEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        mOriginalPriceEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        stockunit.setText(mPropertyEvent.getChargeUnits().getChargeUnitName());
        // A match on this charge way name makes stock a whole-number field with an integer filter.
        // Any other charge way allows decimals, using the same filter as the prices.
        if(mPropertyEvent.getChargeUnits().getChargeWayName().equals("标准计价"))
            {
                propertyEdtStock.setInputType(InputType.TYPE_CLASS_NUMBER);
                propertyEdtStock.setFilters(new InputFilter[]{new IntegerInputFilter()});
            }
        else
            {
            propertyEdtStock.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            propertyEdtStock.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        }


        SoftKeyBoardListener.setListener(mNowPriceEdt, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // The listener is attached to the current price field, but all three fields are
                // read when the keyboard hides.
                String a = mNowPriceEdt.getText().toString();
                String b = mOriginalPriceEdt.getText().toString();
                String c = propertyEdtStock.getText().toString();
                // On keyboard hide, prices are clamped to the range 0.01 to 999999, e.g. 0 becomes
                // 0.01 and 1000000 becomes 999999, and the cursor moves to the end. Empty text, or
                // text that is not a number such as ".", is left as it is.
                if(AppUtil.isNumber(a)){
                    if (Double.parseDouble(a)<0.01){
                        mNowPriceEdt.setText("0.01");
                    }else if (Double.parseDouble(a)>999999)
                    {
                        mNowPriceEdt.setText("999999");
                    }
                    mNowPriceEdt.setSelection(mNowPriceEdt.getText().toString().length());

                }
                if (AppUtil.isNumber(b)){
                    if (Double.parseDouble(b)<0.01){
                        mOriginalPriceEdt.setText("0.01");
                    }else if (Double.parseDouble(b)>999999)
                    {
                        mOriginalPriceEdt.setText("999999");
                    }
                    mOriginalPriceEdt.setSelection(mOriginalPriceEdt.getText().toString().length());
                }
                // The stock text is written back unchanged, or cleared when it is empty.
                if(!TextUtils.isEmpty(c)) {
                    propertyEdtStock.setText(c);
                }
                else
                    propertyEdtStock.setText("");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound onto the fields from the root view that the base class returns;
        // onDestroyView unbinds them, which leaves the fields null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void onFinishClick() {
        String a = mNowPriceEdt.getText().toString();
        String c = propertyEdtStock.getText().toString();
        // The current price and the stock are required; the original price may be empty and is
        // stored as typed.
        if (TextUtils.isEmpty(a)) {
            ToastUtil.showShort("当前价格不能为空");
        } else if (TextUtils.isEmpty(c)) {
            ToastUtil.showShort("商品库存不能为空");
        } else {
            List<SelfPropertySetBean> result = new ArrayList<>();
            SelfPropertySetBean bean = new SelfPropertySetBean();
            bean.setNowPrice(a);
            bean.setOriginalPrice(mOriginalPriceEdt.getText().toString());
            bean.setStock(c);
            result.add(bean);
            // Group beans are cleared and a single set bean holds the entered values, so the event
            // carries the no-spec result.
            mPropertyEvent.setGroupBeans(null);
            mPropertyEvent.setSetBeans(result);
            // The event is posted on the default EventBus, and the host activity is then closed.
            EventBus.getDefault().post(mPropertyEvent);
            getActivity().finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_property;
    }
}
