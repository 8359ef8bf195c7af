/*
 * Builds a list that mixes editable tracking-number rows (type 1, whose data is a String) with
 * read-only goods rows (type 2, whose data is a ProductsModel). Each tracking row stores its
 * current TextWatcher in its EditText's tag, so a recycled view drops the old watcher before new
 * text is set. Edited text is filtered to letters and digits, written back into the entity and
 * passed to ExpressCompanyFragment.setEmpty_list with the row's adapter position. Taps on the
 * delete and goods-detail views go to the adapter's child click listener.
 */
package com.example.zzproduct.Adapter.orders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.ProductsModel;
import com.example.zzproduct.mvp.view.fragment.ExpressCompanyFragment;

import java.util.List;
import java.util.regex.Pattern;

public class AdapterOrderSentMessage extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterOrderSentMessage(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_adapter_express);
        addItemType(2,R.layout.item_adapter_goods);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final BaseEntity data) {



        //根据不同的布局类型进行数据的填充
        switch (data.getItemType()){

            case 1://快递单号布局
                TextView tvDelete = (TextView) helper.getView(R.id.tv_delete);
                // getData() counts every row, goods rows included, so the delete view is hidden
                // only when the whole adapter holds one item.
                if (getData().size() == 1) {
                    tvDelete.setVisibility(View.GONE);
                } else {
                    tvDelete.setVisibility(View.VISIBLE);
                }
                final EditText et = (EditText) helper.getView(R.id.et_order_list);
                // This must run before setText. Otherwise the old watcher would fire and write
                // this row's text into the entity and position it was bound to before.
                if (et.getTag(R.id.et_order_list) instanceof TextWatcher) {
                    et.removeTextChangedListener((TextWatcher) et.getTag(R.id.et_order_list));
                }
                // Type-1 data must be a String, since it is cast directly.
                helper.setText(R.id.et_order_list, (String) data.getData());

                // The watcher from the previous bind is removed above, so only one stays attached.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //将eidtext中的内容转换为字符数组
                        char[] c = s.toString().toCharArray();
                        // Any non-alphanumeric character is removed where it stands and the
                        // loop stops without saving.
                        for (int j = 0; j < c.length; j++) {
                            //将c从char[]转换为String
                            String temp = new String(String.valueOf(c[j]));
                            //如果包含非英文字母和非数字的字符，就删除该字符
                            //这里的正规表达式只是让r变成了真，在下面的if的条件中加了感叹号
                            boolean r = Pattern.compile("[a-zA-Z0-9]").matcher(temp).matches();
                            if (!r) {
                                // setText fires this same watcher again, and the nested call
                                // rescans the shortened text, so several bad characters are
                                // removed one pass at a time. For example, "A-B" drops "-" at j =
                                // 1, and the nested call sees "AB", stores it and reports it.
                                et.setText(new StringBuilder(et.getText().toString()).deleteCharAt(j).toString());
                                // The cursor is placed where the removed character was, so typing
                                // goes on from the same spot.
                                et.setSelection(j);
                                return;//只要有一个非字母非数字，剩下的字符不检测了
                            }
                        }
                        // Storing the text in the entity lets a later rebind restore what was
                        // typed.
                        data.setData(s.toString());
                        // The position is read when the text changes, not at bind time, so it
                        // matches the row's current place in the adapter.
                        ExpressCompanyFragment.setEmpty_list(helper.getAdapterPosition(),s.toString());
                    }
                };
                et.addTextChangedListener(watcher);
                // The tag is keyed by the view ID, so it does not clash with the holder's own tag
                // and the next bind of this view can find the watcher.
                et.setTag(R.id.et_order_list, watcher);
                helper.addOnClickListener(R.id.tv_delete);
                break;
            case 2://商品页布局
                //对imageview进行圆角设置
                RequestOptions roundCorners = RequestOptions.bitmapTransform(new RoundedCorners(5));
                //强制类型转换为对应类型
                ProductsModel shopBean1 = (ProductsModel) data.getData();
                StringBuffer list2 = new StringBuffer();
                // The attribute list may be null or empty, and then only the count is shown. For
                // example, values 2 and 3, unit 箱 and count 4 give "(2x3)箱x4".
                if (shopBean1.getAttrVal() != null && shopBean1.getAttrVal().size() != 0) {
                    for (int i = 0; i < shopBean1.getAttrVal().size(); i++) {
                        if (i == 0)
                            list2.append(shopBean1.getAttrVal().get(i));
                        else {
                            list2.append("x");
                            list2.append(shopBean1.getAttrVal().get(i));
                        }
                    }

                    helper.setText(R.id.tv_order_list_num, "("+list2.toString()+")"+shopBean1.getProductChargeUnitName()+"x"+shopBean1.getProductNum());
                } else {
                    helper.setText(R.id.tv_order_list_num, "x" + shopBean1.getProductNum());
                }

                //图片
                String product_image = shopBean1.getProductImg();
                //名称
                String product_name = shopBean1.getProductName();
                //规格
                String product_attrs = shopBean1.getProductPropVal();
                //价格
                String product_price = shopBean1.getProductPrice();
                //单位
                String product_charge_unit = shopBean1.getProductChargeUnitName();


                ImageView ivGood2 = (ImageView) helper.getView(R.id.iv_good);
                // The image URL is loaded with the same 5-pixel rounded corners as the goods rows
                // in the other order adapters.
                GlideApp.with(mContext).load(product_image).apply(roundCorners).into(ivGood2);
                //商品名称
                helper.setText(R.id.tv_name, product_name);
                //商品标签
                helper.setText(R.id.tv_label, product_attrs);
                //商品价格
                helper.setText(R.id.tv_order_list_price, product_price);
                //商品规格
                helper.setText(R.id.tv_order_list_unit, "/" + product_charge_unit);

                //绑定布局内的控件
                helper.addOnClickListener(R.id.rl_goods_detail);
                break;

            default:
                break;
        }
    }

}
