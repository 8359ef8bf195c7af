/*
 * Shows image URLs in a swipeable dialog pager with a "current/total" counter and an optional
 * delete button. The two factories store either a list with a start index or one URL in the
 * arguments. initData reads these back, uses the single URL when the list is missing or empty,
 * sets a PicturePreviewAdapter and jumps to the start index. initView must have found the pager
 * and counter first, because initData and initListener use them. Page changes and deletions both
 * go through updatePreViewPro, which keeps the counter in step with the adapter count.
 */
package com.example.zzproduct.mvp.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.adapter.PicturePreviewAdapter;
import com.evrolix.libdialog.BaseDialog;
import com.evrolix.libdialog.DialogViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 网址大图预览
 */
public class PicturePreviewDialog extends BaseDialog {
    /**
     * Argument keys shared by the factories and initData; the list and single-URL keys are
     * alternatives.
     */
    public static final String PICTURE_ARRAY = "picture_array";
    public static final String DEFAULT_INDEX = "default_index";
    public static final String PICTURE = "picture";
    ViewPager mPictureVp;
    TextView mProgressTv;
    /**
     * The list being shown; deleting removes entries from it in place, and each rebuilt adapter is
     * built from it.
     */
    List<String> urls = new ArrayList<>();
    private DeleteListener mDeleteListener;

    public static PicturePreviewDialog getInstant(List<String> list, int defaultIndex) {
        PicturePreviewDialog dialog = new PicturePreviewDialog();
        Bundle bundle = new Bundle();
        // The list is copied into a new ArrayList, so removals inside the dialog do not change the
        // caller's list object.
        bundle.putStringArrayList(PICTURE_ARRAY, new ArrayList<>(list));
        bundle.putInt(DEFAULT_INDEX, defaultIndex);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static PicturePreviewDialog getInstant(String picture) {
        PicturePreviewDialog dialog = new PicturePreviewDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PICTURE, picture);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Returns this so it can be chained after getInstant; with no listener set, the delete button
     * does nothing.
     */
    public PicturePreviewDialog setDeleteListener(DeleteListener deleteListener) {
        mDeleteListener = deleteListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_picture_preview;
    }

    @Override
    public void initView(DialogViewHolder holder, BaseDialog dialog) {
        mPictureVp = holder.getView(R.id.dialog_picture_vp);
        mProgressTv = holder.getView(R.id.dialog_picture_tv_progress);
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            urls = getArguments().getStringArrayList(PICTURE_ARRAY);
            String picture = getArguments().getString(PICTURE);
            int defaultIndex = getArguments().getInt(DEFAULT_INDEX, 0);
            // Single-URL case: getInstant("a") leaves the list key unset, so urls is null and
            // becomes ["a"].
            if ((urls == null || urls.isEmpty()) && !TextUtils.isEmpty(picture)) {
                urls = new ArrayList<>();
                urls.add(picture);
            }
            // With nothing to show, no adapter is set, and updatePreViewPro then returns early on
            // every page event.
            if (urls == null || urls.isEmpty()) {
                return;
            }
            mPictureVp.setAdapter(new PicturePreviewAdapter(getActivity(), urls));
            updatePreViewPro(defaultIndex);
            // With one image the counter would always read "1/1", so it is hidden and the
            // overscroll effect is turned off.
            if (urls.size() <= 1) {
                mProgressTv.setVisibility(View.GONE);
                mPictureVp.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
    }

    @Override
    public void initListener(DialogViewHolder dialogViewHolder) {
        super.initListener(dialogViewHolder);
        mPictureVp.addOnPageChangeListener(mOnPageChangeListener);
        dialogViewHolder.getView(R.id.dialog_picture_iv_back).setOnClickListener(v -> dismiss());
        dialogViewHolder.getView(R.id.dialog_picture_iv_delete).setOnClickListener(v -> {
            if (mDeleteListener != null) {
                int currentItem = mPictureVp.getCurrentItem();
                String s = urls.get(currentItem);
                // The listener receives the URL and its index before the entry is removed here.
                mDeleteListener.delete(s, currentItem);
                urls.remove(s);
                if (!urls.isEmpty()) {
                    // The adapter is rebuilt so that the pager drops the removed page.
                    mPictureVp.setAdapter(new PicturePreviewAdapter(getActivity(), urls));
                    // Moves to the previous page: deleting index 2 of 4 shows index 1, read as
                    // "2/3", while deleting index 0 stays on 0.
                    currentItem = currentItem > 0 ? --currentItem : 0;
                    updatePreViewPro(currentItem);
                } else {
                    // Deleting the last image closes the dialog.
                    dismiss();
                }
            }
        });
    }

    /**
     * Only onPageSelected matters, so that swiping updates the counter.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            updatePreViewPro(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * @param index 当前选中的index
     */
    private void updatePreViewPro(int index) {
        if (mPictureVp.getAdapter() == null) {
            return;
        }
        mPictureVp.setCurrentItem(index);
        // Index 0 with three pages reads "1/3".
        mProgressTv.setText(((index + 1) + "/" + mPictureVp.getAdapter().getCount()));
    }

    /**
     * Callback that lets the caller remove the same URL from its own data.
     */
    public interface DeleteListener {
        void delete(String url, int index);
    }
}
