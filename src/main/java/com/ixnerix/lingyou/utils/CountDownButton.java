/*
 * Counts down on a button after start(): a CountDownTimer built in the constructor rewrites the
 * label on each tick with the seconds left and the countdown colors, and when it finishes
 * normalBackground restores the idle label and background. The constructors chain from one to
 * three arguments. Each one rereads the styled attributes and rebuilds the timer, so the outermost
 * constructor's values are the ones kept. isFinish reports whether a countdown is running, and
 * setIsFirst picks the idle label for the next restore.
 */
package com.ixnerix.lingyou.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ixnerix.lingyou.R;

public class CountDownButton extends AppCompatButton {

    /**
     * This is the countdown length in milliseconds given to the timer. It is read with
     * getDimensionPixelSize and defaults to 60000.
     */
    private long millisInFuture;
    private long countDownInterval;
    private int normalColor;
    private int countDownColor;
    private int countTextColor;
    private CountDownTimer countDownTimer;
    /**
     * True while idle. The first tick clears it and onFinish sets it again.
     */
    private boolean isFinish;
    /**
     * Field initializers run before every constructor body, so the first normalBackground call
     * shows the first-time label.
     */
    private boolean mIsFirst = true;

    public CountDownButton(Context context) {
        // This delegates to the two-argument constructor, which delegates to the three-argument
        // one. Their bodies run innermost first, then this body overwrites the fields and replaces
        // the timer built there.
        this(context, null);
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(null, R.styleable.CountDownButton,
                        0, 0);
        millisInFuture = a.getDimensionPixelSize(R.styleable.CountDownButton_millisInFuture, 60000);
        countDownInterval = a.getInt(R.styleable.CountDownButton_countDownInterval, 1000);
        countTextColor = context.getResources().getColor(R.color.c_999999);
        normalColor = a.getColor(R.styleable.CountDownButton_normalColor,
                getResources().getColor(R.color.transparent));
        countDownColor = a.getColor(R.styleable.CountDownButton_countDownColor,
                getResources().getColor(R.color.transparent));
        a.recycle();
        isFinish = true;
        setGravity(Gravity.CENTER);
        normalBackground();
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                isFinish = false;
                // Rounds the remaining time to seconds and subtracts one. With 59990 ms left,
                // round(59.99) is 60, so the label shows 59.
                setText(Math.round((double) millisUntilFinished / 1000) - 1 + "秒后可重新获取");
                setTextColor(countTextColor);
                setBackgroundColor(countDownColor);
            }

            @Override
            public void onFinish() {
                isFinish = true;
                normalBackground();
            }

        };
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        // Runs after the three-argument body, so these fields and this timer replace the ones set
        // there, including the transparent fallbacks over c_0000.
        this(context, attrs, 0);
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CountDownButton,
                        0, 0);
        millisInFuture = a.getDimensionPixelSize(R.styleable.CountDownButton_millisInFuture, 60000);
        countDownInterval = a.getInt(R.styleable.CountDownButton_countDownInterval, 1000);
        normalColor = a.getColor(R.styleable.CountDownButton_normalColor,
                getResources().getColor(R.color.transparent));
        countDownColor = a.getColor(R.styleable.CountDownButton_countDownColor,
                getResources().getColor(R.color.transparent));
        countTextColor = context.getResources().getColor(R.color.c_999999);
        a.recycle();
        isFinish = true;
        setGravity(Gravity.CENTER);
        normalBackground();
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                isFinish = false;
                setText(Math.round((double) millisUntilFinished / 1000) - 1 + "秒后可重新获取");
                setTextColor(countTextColor);
                setBackgroundColor(countDownColor);
            }

            @Override
            public void onFinish() {
                isFinish = true;
                normalBackground();
            }

        };

    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CountDownButton,
                        defStyle, 0);
        millisInFuture = a.getDimensionPixelSize(R.styleable.CountDownButton_millisInFuture, 60000);
        countDownInterval = a.getInt(R.styleable.CountDownButton_countDownInterval, 1000);
        // c_0000 is the fallback only when this constructor is called directly, because the
        // shorter constructors overwrite it.
        normalColor = a.getColor(R.styleable.CountDownButton_normalColor,
                getResources().getColor(R.color.c_0000));
        countTextColor = context.getResources().getColor(R.color.c_999999);
        countDownColor = a.getColor(R.styleable.CountDownButton_countDownColor,
                getResources().getColor(R.color.c_0000));
        a.recycle();
        isFinish = true;
        setGravity(Gravity.CENTER);
        normalBackground();
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                isFinish = false;
                setText(Math.round((double) millisUntilFinished / 1000) - 1 + "秒后可重新获取");
                setTextColor(countTextColor);
                setBackgroundColor(countDownColor);
            }

            @Override
            public void onFinish() {
                isFinish = true;
                normalBackground();
            }

        };
    }

    /**
     * Restores the idle look: it picks the label from mIsFirst, sets a fixed text color and sets
     * normalColor as the background.
     */
    private void normalBackground() {
        if (mIsFirst) {
            setText("获取验证码");
        } else {
            setText("重新获取验证码");
        }
        setTextColor(getContext().getResources().getColor(R.color.c_FF852F));
        setBackgroundColor(normalColor);
    }

    /**
     * 设置按钮在非计时状态下显示的文字
     *
     * @param isFirst 若isFirst = true:显示"获取验证码"
     * 若isFirst = false:显示"重新获取验证码"
     */
    public void setIsFirst(boolean isFirst) {
        // Only stores the flag. The label changes the next time normalBackground runs, which
        // happens at onFinish.
        mIsFirst = isFirst;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void cancel() {
        // Stops ticking without calling onFinish, so isFinish and the label stay as the last tick
        // left them.
        countDownTimer.cancel();
    }

    public void start() {
        // Counts down from the full millisInFuture, and the label changes on the first tick.
        countDownTimer.start();
    }

}
