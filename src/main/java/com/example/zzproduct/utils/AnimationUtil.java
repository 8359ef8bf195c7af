/*
 * Runs a 300 ms show or hide animation for a drop-down panel. The background fades while the
 * content slides between one panel height above its slot and the slot itself.
 */
package com.example.zzproduct.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 下拉筛选框的显示/隐藏动画：背景淡入淡出，内容从上方滑入/滑出
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    public void createAnimation(boolean show, View background, View content, Animator.AnimatorListener listener) {
        // Before layout, getHeight is 0, so the measured height is used; if both are 0, the
        // content does not move and only the fade runs.
        int height = content.getHeight() > 0 ? content.getHeight() : content.getMeasuredHeight();
        ObjectAnimator alpha = show
            ? ObjectAnimator.ofFloat(background, "alpha", 0f, 1f)
            : ObjectAnimator.ofFloat(background, "alpha", 1f, 0f);
        // Showing slides from -height to 0 and hiding from 0 to -height, so a 200 px panel starts
        // or ends fully above its slot.
        ObjectAnimator translation = show
            ? ObjectAnimator.ofFloat(content, "translationY", -height, 0f)
            : ObjectAnimator.ofFloat(content, "translationY", 0f, -height);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, translation);
        set.setDuration(DURATION);
        // The optional listener gets the set's start and end callbacks, for example to hide the
        // views once a hide animation ends.
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
