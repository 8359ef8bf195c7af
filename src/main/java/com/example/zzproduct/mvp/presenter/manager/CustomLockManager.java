/*
 * Counts down to an end time and reports the remaining time to a ClockListener once per second,
 * split into days, hours, minutes and seconds, plus one call when five minutes remain and one when
 * time runs out. Ticks run on a Handler and are scheduled on whole-second boundaries of the uptime
 * clock. Call setClockListener and setEndTime before startClock, because the first tick runs at
 * once and calls the listener. Construction registers a settings observer that keeps a 12/24-hour
 * pattern current, and stopClock releases it. Static helpers split seconds into padded fields and
 * build a span-highlighted display string.
 */
package com.example.zzproduct.mvp.presenter.manager;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;

import com.example.zzproduct.mvp.view.widget.RoundBgColorSpan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomLockManager {

    private String mFormat;
    private Handler mHandler;
    private Runnable mTicker;
    private ClockListener mClockListener;
    private Context mContext;
    private FormatChangeObserver mFormatChangeObserver;
    /**
     * Epoch milliseconds, compared against System.currentTimeMillis on each tick.
     */
    private long endTime;

    //12小时制
    private static final String FORMAT_12_HOUR = "h:mm aa";
    //24小时制
    private static final String FORMAT_24_HOUR = "k:mm";

    private Calendar mCalendar;

    /**
     * Checked at the start of every tick, so a run that is already queued exits without calling
     * the listener; set by stopClock and on expiry, and cleared only by setEndTime.
     */
    private boolean mTickerStopped = false;

    public interface ClockListener {
        void timeChange(String day, String hour, String minute, String second);

        void timeEnd();

        void remainFiveMinutes();
    }

    public CustomLockManager(Context context) {
        this.mContext = context;
        initClock();
    }

    /**
     * Returns a new instance on every call, and each instance registers its own settings observer.
     */
    public static CustomLockManager getInstance(Context context) {
        return new CustomLockManager(context);
    }

    private void initClock() {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        mFormatChangeObserver = new FormatChangeObserver();
        // stopClock unregisters it.
        mContext.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mFormatChangeObserver);

        setFormat();
    }

    public void startClock() {
        // The no-argument Handler binds to the calling thread's Looper, so startClock must run on
        // a thread that has one, and ticks are delivered on that thread.
        mHandler = new Handler();

        /**
         * requests a tick on the next hard-second boundary
         */
        mTicker = new Runnable() {
            public void run() {
                if (mTickerStopped) return;

                long currentTime = System.currentTimeMillis();

                // Whole seconds are compared for equality, so this fires on the single tick whose
                // second is exactly 300 before the end; e.g. endTime 1,000,600,000 ms fires when
                // currentTime is in second 1,000,300.
                if (currentTime / 1000 == endTime / 1000 - 60 * 5) {
                    mClockListener.remainFiveMinutes();
                }
                // Truncates to whole seconds, e.g. 90,500 ms left gives 90; anything under one
                // second gives 0 and ends the countdown.
                long time = (endTime - currentTime) / 1000;
                if (time > 0) {
                    List<String> strings = dealTime(time);
                    if (strings != null && strings.size() == 4) {

                        mClockListener.timeChange(strings.get(0), strings.get(1), strings.get(2), strings.get(3));
                    }

                    long now = SystemClock.uptimeMillis();
                    // Rounds up to the next full second of uptime, e.g. now 12,345 gives 12,345 +
                    // 655 = 13,000; at exactly 13,000 it gives 14,000. postAtTime uses the uptime
                    // base, which is why SystemClock.uptimeMillis is used here rather than wall
                    // time.
                    long next = now + (1000 - now % 1000);
                    mHandler.postAtTime(mTicker, next);
                } else {
                    // No new tick is posted, so the countdown ends here; timeEnd is reported once
                    // per run.
                    mTickerStopped = true;

                    mClockListener.timeEnd();
                }

            }
        };
        // The first tick runs synchronously on the caller's thread, so a null listener fails
        // immediately.
        mTicker.run();
    }

    /**
     * After this call, a new startClock does nothing until setEndTime clears the stop flag, and
     * the settings observer is not registered again.
     */
    public void stopClock() {
        mTickerStopped = true;
        if (mHandler != null && mTicker != null) {
            mHandler.removeCallbacks(mTicker);
        }
        mHandler = null;
        mTicker = null;
        mContext.getContentResolver().unregisterContentObserver(mFormatChangeObserver);
    }

    /**
     * 将秒数拆分为天、时、分、秒
     */
    public static List<String> dealTime(long time) {
        /* 单位换算 */
        long day = time / (24 * 60 * 60);//天
        // Example: 90,061 s gives day 1, remainder 3,661, hour 1, remainder 61, minute 1, second
        // 1, returned as "1", "01", "01", "01"; days are never padded.
        long day_mod = time % (24 * 60 * 60);
        long hour = day_mod / (60 * 60);//时
        long hour_mod = day_mod % (60 * 60);
        long min = hour_mod / 60;//分
        long second = hour_mod % 60;//秒

        String daystr = String.valueOf(day);
        String hourstr = timeStrFormat(String.valueOf(hour));
        String minstr = timeStrFormat(String.valueOf(min));
        String secondstr = timeStrFormat(String.valueOf(second));
        List<String> strings = new ArrayList<String>();
        strings.add(daystr);
        strings.add(hourstr);
        strings.add(minstr);
        strings.add(secondstr);

        return strings;
    }

    /**
     * Builds "D天HH：MM：SS", or "HH：MM：SS" when the day count is "0", using full-width colons, and
     * puts a rounded colour span over each number. The padding calls change nothing when the
     * fields already have two characters.
     */
    private static SpannableString getDealTime(List<String> strings) {
        StringBuffer buffer = new StringBuffer();
        String daystr = String.valueOf(strings.get(0));
        String hourstr = timeStrFormat(strings.get(1));
        String minstr = timeStrFormat(strings.get(2));
        String secondstr = timeStrFormat(strings.get(3));

        if (!daystr.equals("0")) {
            buffer.append(daystr);
            buffer.append("天");
            buffer.append(hourstr);
            buffer.append("：");
            buffer.append(minstr);
            buffer.append("：");
            buffer.append(secondstr);
        } else {
            buffer.append(hourstr);
            buffer.append("：");
            buffer.append(minstr);
            buffer.append("：");
            buffer.append(secondstr);
        }

        String resultstr = buffer.toString();

        SpannableString spannableString = new SpannableString(resultstr);
        RoundBgColorSpan span1 = new RoundBgColorSpan(Color.parseColor("#FFFFFF"), Color.parseColor("#FF4440"));
        RoundBgColorSpan span2 = new RoundBgColorSpan(Color.parseColor("#FFFFFF"), Color.parseColor("#FF4440"));
        RoundBgColorSpan span3 = new RoundBgColorSpan(Color.parseColor("#FFFFFF"), Color.parseColor("#FF4440"));

        if (!daystr.equals("0")) {
            RoundBgColorSpan span4 = new RoundBgColorSpan(Color.parseColor("#FFFFFF"), Color.parseColor("#FF4440"));

            spannableString.setSpan(span1, 0, daystr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Offsets assume two-character hour and minute fields; e.g. "12天05：07：09" puts day at
            // 0–2, hour at 3–5, minute at 6–8 and seconds from 9 to the end.
            spannableString.setSpan(span2, daystr.length() + 1, daystr.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span3, daystr.length() + 4, daystr.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span4, daystr.length() + 7, resultstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without days, e.g. "05：07：09": hour 0–2, minute 3–5, seconds 6 to the end.
            spannableString.setSpan(span1, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span2, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span3, 6, resultstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Only a one-character string gets a leading zero, e.g. "7" becomes "07"; an empty string or
     * one with two or more characters comes back unchanged.
     */
    private static String timeStrFormat(String timeStr) {
        switch (timeStr.length()) {
            case 1:
                timeStr = "0" + timeStr;
                break;
        }
        return timeStr;
    }

    /**
     * Does not start ticking itself, but clearing the flag lets a later startClock run again after
     * a stop or expiry.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        mTickerStopped = false;
    }

    /**
     * Pulls 12/24 mode from system settings
     */
    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(mContext);
    }

    private void setFormat() {
        if (get24HourMode()) {
            mFormat = FORMAT_24_HOUR;
        } else {
            mFormat = FORMAT_12_HOUR;
        }
    }

    /**
     * Registered on all of Settings.System with descendants included, so any system setting change
     * re-reads the 24-hour mode; onChange is delivered through a Handler on the thread that built
     * this manager.
     */
    private class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            setFormat();
        }
    }

    public void setClockListener(ClockListener clockListener) {
        this.mClockListener = clockListener;
    }
}
