/*
 * Edits a product's description as a list of blocks. Type-1 blocks are text in an EditText whose
 * edits are written straight back into the block's Introductions object. Type-2 blocks load their
 * content as an image. Delete and move-up child clicks are registered with the quick adapter, so
 * the host handles them through its item child click listener. Each EditText keeps exactly one
 * TextWatcher in its tag, and that watcher is swapped on every bind.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;

import java.util.List;

/**
 * 商品管理 详情编辑Adapter
 */
public class SelfGoodsDetailsEdtAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    /**
     * Told when typing makes the text differ from the stored content, for example so the host can
     * mark the form as changed.
     */
    private OnTextChangedListener mListener;


    public SelfGoodsDetailsEdtAdapter(List<BaseEntity> data) {
        super(data);

        // These types must match the item types carried by the BaseEntity list: 1 is a text block
        // and 2 is an image block.
        addItemType(1, R.layout.item_self_goods_details_txt);
        addItemType(2, R.layout.item_self_goods_details_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        SelfGoodsAddBean.Introductions itemData = (SelfGoodsAddBean.Introductions) item.getData();
        // Registered for both item types, so the host gets delete and move-up taps for text and
        // image blocks alike.
        helper.addOnClickListener(R.id.item_detail_tv_delete, R.id.item_detail_tv_move_up);
        switch (item.getItemType()) {
            case 1:
                EditText editText = helper.getView(R.id.item_detail_edt_txt);
                // The watcher is attached before setText. Binding therefore runs it once, but the
                // text then equals the stored content, so the listener is not told of a change.
                addEditTextChangedListener(itemData, editText);
                editText.setText(itemData.getContent());
                break;
            case 2:
                ImageView imageView = helper.getView(R.id.item_detail_iv_image);
                GlideApp.with(mContext).load(itemData.getContent())
                        .placeholder(R.mipmap.bg_empty_img)
                        .centerInside()
                        .into(imageView);
                break;
        }
    }


    /**
     * 设置输入框改变事件
     */
    private void addEditTextChangedListener(SelfGoodsAddBean.Introductions itemData, EditText editText) {

        // A recycled EditText would otherwise keep its old watcher and go on writing into the
        // Introductions of the block it showed before.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The comparison happens before the write-back, so only a real edit notifies.
                // Retyping the same text does not.
                if (mListener != null && !itemData.getContent().equals(s.toString())) {
                    mListener.onTextChange();
                }
                if (s.length() > 0) {
                    itemData.setContent(s.toString());
                } else {
                    itemData.setContent("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editText.addTextChangedListener(watcher);
        // The watcher is kept in the tag so the next bind of this view can find it and remove it.
        editText.setTag(watcher);

    }

    public void setTextChangeListener(OnTextChangedListener listener) {
        mListener = listener;
    }


    public interface OnTextChangedListener {
        void onTextChange();
    }

}
