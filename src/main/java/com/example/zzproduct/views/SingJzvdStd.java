/*
 * A JzvdStd player whose volume follows the sing flag, always either 1 or 0 on both channels.
 * Is_sing only records the flag, and it takes effect at onPrepared. setVolume records it and also
 * applies it at once when mediaInterface exists.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 可静音的视频播放控件：Is_sing记下是否出声，播放器准备好后生效；setVolume立即改变音量
 */
public class SingJzvdStd extends JzvdStd {

    private boolean sing = true;

    public SingJzvdStd(Context context) {
        super(context);
    }

    public SingJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void Is_sing(boolean sing) {
        this.sing = sing;
    }

    public void setVolume(boolean sing) {
        this.sing = sing;
        // Before the player exists there is nothing to apply to, but the stored flag is still used
        // once onPrepared runs.
        if (mediaInterface == null) {
            return;
        }
        float volume = sing ? 1f : 0f;
        mediaInterface.setVolume(volume, volume);
    }

    @Override
    public void onPrepared() {
        // super runs first so that the prepared player is in place, and then the stored flag is
        // applied.
        super.onPrepared();
        if (mediaInterface != null) {
            float volume = sing ? 1f : 0f;
            mediaInterface.setVolume(volume, volume);
        }
    }
}
