// Stand-in for ZCountDownView (cc.ibooker.zcountdownviewlib, JitPack only): an "hh:mm:ss"
// countdown row with the fluent setters MineFragment calls; it ticks once a second to zero.
package cc.ibooker.zcountdownviewlib;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class CountDownView extends LinearLayout {

    public enum CountDownViewGravity {
        GRAVITY_CENTER, GRAVITY_LEFT, GRAVITY_RIGHT, GRAVITY_TOP, GRAVITY_BOTTOM
    }

    private final TextView hourTv;
    private final TextView hourColonTv;
    private final TextView minuteTv;
    private final TextView minuteColonTv;
    private final TextView secondTv;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long countTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            if (countTime > 0) {
                countTime--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hourTv = add("00");
        hourColonTv = add(":");
        minuteTv = add("00");
        minuteColonTv = add(":");
        secondTv = add("00");
    }

    private TextView add(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        addView(tv);
        return tv;
    }

    private static int gravity(CountDownViewGravity g) {
        switch (g) {
            case GRAVITY_LEFT: return Gravity.LEFT | Gravity.CENTER_VERTICAL;
            case GRAVITY_RIGHT: return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            case GRAVITY_TOP: return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case GRAVITY_BOTTOM: return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            default: return Gravity.CENTER;
        }
    }

    private void show() {
        hourTv.setText(String.format(Locale.US, "%02d", countTime / 3600));
        minuteTv.setText(String.format(Locale.US, "%02d", countTime % 3600 / 60));
        secondTv.setText(String.format(Locale.US, "%02d", countTime % 60));
    }

    /** Seconds to count down. */
    public CountDownView setCountTime(long seconds) { countTime = seconds; show(); return this; }
    public CountDownView setHourTvBackgroundRes(int res) { hourTv.setBackgroundResource(res); return this; }
    public CountDownView setHourTvTextColorHex(String c) { hourTv.setTextColor(Color.parseColor(c)); return this; }
    public CountDownView setHourTvGravity(CountDownViewGravity g) { hourTv.setGravity(gravity(g)); return this; }
    public CountDownView setHourTvPadding(int l, int t, int r, int b) { hourTv.setPadding(l, t, r, b); return this; }
    public CountDownView setHourTvTextSize(float sp) { hourTv.setTextSize(sp); return this; }
    public CountDownView setHourColonTvBackgroundColorHex(String c) { hourColonTv.setBackgroundColor(Color.parseColor(c)); return this; }
    public CountDownView setHourColonTvSize(int w, int h) { size(hourColonTv, w, h); return this; }
    public CountDownView setHourColonTvTextColorHex(String c) { hourColonTv.setTextColor(Color.parseColor(c)); return this; }
    public CountDownView setHourColonTvGravity(CountDownViewGravity g) { hourColonTv.setGravity(gravity(g)); return this; }
    public CountDownView setHourColonTvTextSize(float sp) { hourColonTv.setTextSize(sp); return this; }
    public CountDownView setMinuteTvBackgroundRes(int res) { minuteTv.setBackgroundResource(res); return this; }
    public CountDownView setMinuteTvTextColorHex(String c) { minuteTv.setTextColor(Color.parseColor(c)); return this; }
    public CountDownView setMinuteTvTextSize(float sp) { minuteTv.setTextSize(sp); return this; }
    public CountDownView setMinuteColonTvSize(int w, int h) { size(minuteColonTv, w, h); return this; }
    public CountDownView setMinuteColonTvTextColorHex(String c) { minuteColonTv.setTextColor(Color.parseColor(c)); return this; }
    public CountDownView setMinuteColonTvTextSize(float sp) { minuteColonTv.setTextSize(sp); return this; }
    public CountDownView setSecondTvBackgroundRes(int res) { secondTv.setBackgroundResource(res); return this; }
    public CountDownView setSecondTvTextColorHex(String c) { secondTv.setTextColor(Color.parseColor(c)); return this; }
    public CountDownView setSecondTvTextSize(float sp) { secondTv.setTextSize(sp); return this; }

    /** A size of 0 keeps wrap_content. */
    private static void size(TextView tv, int w, int h) {
        tv.setLayoutParams(new LayoutParams(w > 0 ? w : LayoutParams.WRAP_CONTENT, h > 0 ? h : LayoutParams.WRAP_CONTENT));
    }

    public CountDownView startCountDown() {
        handler.removeCallbacks(tick);
        handler.post(tick);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
