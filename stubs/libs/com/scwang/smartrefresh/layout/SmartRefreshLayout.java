/**
 * Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh; not served by Maven Central): a
 * container of one content view (its XML child) with a header above it and a footer below it.
 * Pulling down at the top of the content past the header's height and letting go refreshes
 * (OnRefreshListener); pulling up at the bottom past the footer's height loads more
 * (OnLoadMoreListener, whose setting turns load-more on). Content and parts move by translation;
 * the finish calls close them. A layout given no header or footer gets the default creators'
 * (or classic) ones when attached.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f; // content moves half the finger's way
    private static final int FINISH_SHOW_MS = 300; // how long the finish words stay before closing

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int mTouchSlop;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter; // header and footer are both set once the layout is attached
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mNoMoreData;
    private int[] mPrimaryColors;
    private RefreshState mState = RefreshState.None;
    private int mSpinner; // offset of the content: > 0 opens the header, < 0 the footer
    private float mDownY;
    private int mDrag; // 1 pulling down, -1 pulling up, 0 not dragging
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public void setRefreshHeader(RefreshHeader header) {
        mHeader = (RefreshHeader) replacePart(mHeader, header);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        mFooter = (RefreshFooter) replacePart(mFooter, footer);
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** Load-more works only while a listener is set. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        for (RefreshInternal part : new RefreshInternal[]{mHeader, mFooter}) {
            if (part != null) {
                part.setPrimaryColors(mPrimaryColors);
            }
        }
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    /** After delayed ms, a refreshing header shows its finish words and closes; "no more data" ends. */
    @Override
    public void finishRefresh(int delayed) {
        later(delayed, () -> {
            if (mState == RefreshState.Refreshing) {
                mNoMoreData = false;
                setState(RefreshState.RefreshFinish);
                animateTo(0, FINISH_SHOW_MS);
            }
        });
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0, true, false);
    }

    @Override
    public void finishLoadMore(int delayed) {
        finishLoadMore(delayed, true, false);
    }

    @Override
    public void finishLoadMore(boolean success) {
        finishLoadMore(0, success, false);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(0, true, true);
    }

    private void finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        later(delayed, () -> {
            if (noMoreData) {
                mNoMoreData = true;
            }
            if (mState == RefreshState.Loading) {
                setState(noMoreData ? RefreshState.NoMoreData : success ? RefreshState.LoadFinish : RefreshState.LoadFailed);
                animateTo(0, FINISH_SHOW_MS);
            }
        });
    }

    private void later(int delayed, Runnable action) {
        if (delayed > 0) {
            postDelayed(action, delayed);
        } else {
            action.run();
        }
    }

    private RefreshInternal replacePart(RefreshInternal old, RefreshInternal part) {
        if (old != null) {
            removeView(old.getView());
        }
        addView(part.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            part.setPrimaryColors(mPrimaryColors);
        }
        return part;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null) {
            setRefreshHeader(sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            setRefreshFooter(sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int partWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int partHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (RefreshInternal part : new RefreshInternal[]{mHeader, mFooter}) {
            if (part != null) {
                part.getView().measure(partWidth, partHeight);
            }
        }
    }

    /** The header sits just above the top edge and the footer just below the bottom one. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContent != null) {
            mContent.layout(0, 0, mContent.getMeasuredWidth(), mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View v = mHeader.getView();
            v.layout(0, -v.getMeasuredHeight(), r - l, 0);
        }
        if (mFooter != null) {
            View v = mFooter.getView();
            v.layout(0, b - t, r - l, b - t + v.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true; // also keeps the moves coming when the content took none
    }

    /** Follows a gesture; answers whether the layout is pulling (and so takes the events). */
    private boolean track(MotionEvent e) {
        float dy = e.getY() - mDownY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0) {
                    startDrag(dy);
                }
                if (mDrag != 0) {
                    drag(e.getY() - mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag != 0) {
                    release();
                }
                mDrag = 0;
                break;
        }
        return mDrag != 0;
    }

    /** Starts a pull when a move passes the touch slop toward an edge the content has reached. */
    private void startDrag(float dy) {
        if (mState != RefreshState.None || mContent == null) {
            return;
        }
        if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
            mDrag = 1;
        } else if (dy < -mTouchSlop && mLoadMoreListener != null && !mContent.canScrollVertically(1)) {
            mDrag = -1;
        } else {
            return;
        }
        mDownY += mDrag * mTouchSlop;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    private void drag(float dy) {
        int spinner = (int) (dy * DRAG_RATE);
        if (mDrag > 0) {
            moveSpinner(Math.max(0, spinner));
            setState(mSpinner >= partHeight(mHeader) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            moveSpinner(Math.min(0, spinner));
            setState(mNoMoreData ? RefreshState.NoMoreData
                    : -mSpinner >= partHeight(mFooter) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    /** Past the part's height the pull refreshes or loads and the part stays open; else it closes. */
    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            animateTo(partHeight(mHeader), 0);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (mState == RefreshState.ReleaseToLoad) {
            setState(RefreshState.Loading);
            animateTo(-partHeight(mFooter), 0);
            mLoadMoreListener.onLoadMore(this);
        } else {
            setState(RefreshState.None);
            animateTo(0, 0);
        }
    }

    private int partHeight(RefreshInternal part) {
        return part.getView().getHeight();
    }

    /** Tells the header (or the footer, for its states) of a new state. */
    private void setState(RefreshState state) {
        if (mState == state) {
            return;
        }
        mState = state;
        RefreshInternal part = state == RefreshState.None ? null : state.isFooter() ? mFooter : mHeader;
        if (part != null) {
            part.onStateChanged(state);
        }
    }

    /** Moves the content to target; reaching 0 ends any state. */
    private void animateTo(int target, long startDelay) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.setStartDelay(startDelay);
        mAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        if (target == 0) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setState(RefreshState.None);
                }
            });
        }
        mAnimator.start();
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        mContent.setTranslationY(spinner);
        follow(mHeader, true);
        follow(mFooter, false);
    }

    /** A part moves with the content; a Scale part is also stretched over the gap it opens. */
    private void follow(RefreshInternal part, boolean header) {
        View v = part.getView();
        v.setTranslationY(mSpinner);
        if (part.getSpinnerStyle() == SpinnerStyle.Scale && v.getHeight() > 0) {
            v.setPivotY(header ? v.getHeight() : 0);
            v.setScaleY(Math.min(1f, Math.abs(mSpinner) / (float) v.getHeight()));
        }
    }
}
