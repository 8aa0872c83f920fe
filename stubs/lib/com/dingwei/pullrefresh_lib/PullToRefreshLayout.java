/*
 * After inflation it takes its first three children as head, content and load-more view, and
 * onLayout shifts all three by offsetY, so the head sits just above the content and the load-more
 * view just below it. A drag moves offsetY by half the finger's travel, but only once the content
 * can scroll no further that way. Releasing beyond the head's or load-more view's measured height
 * enters REFRESHING or LOADING and calls the listener; otherwise the content slides back. Further
 * drags are ignored until refreshFinish or loadmoreFinish shows the result, and one second later
 * the state resets and the offset returns to zero.
 */
package com.dingwei.pullrefresh_lib;

// Stand-in for the outside pull-to-refresh library com.dingwei.pullrefresh_lib, written from this
// app's calls: a layout of three children (head view, content, load-more view); pulling the content
// down at its top refreshes, pulling it up at its end loads more.

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.guimall.R;

public class PullToRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int INIT = 0, REFRESHING = 1, LOADING = 2, DONE = 3;
    private static final long HIDE_DELAY = 1000;

    private OnRefreshListener listener;
    private View headView, contentView, loadmoreView;
    private ImageView pullIcon, refreshingIcon, stateIv, pullupIcon, loadingIcon, loadstateIv;
    private TextView stateTv, loadstateTv;
    private int state = INIT;
    // Distance the content is moved: > 0 pulled down (head shows), < 0 pulled up (load-more view shows).
    private float offsetY;
    private float lastY;
    private boolean pulling;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh: 0 is success, anything else failure. */
    public void refreshFinish(int refreshResult) {
        if (state != REFRESHING) return;
        refreshingIcon.setVisibility(View.GONE);
        stateIv.setVisibility(View.VISIBLE);
        stateIv.setImageResource(refreshResult == 0 ? R.drawable.pull_succeed : R.drawable.pull_failed);
        stateTv.setText(refreshResult == 0 ? "刷新成功" : "刷新失败");
        hideLater();
    }

    /** Ends a load-more: 0 is success, anything else failure. */
    public void loadmoreFinish(int refreshResult) {
        if (state != LOADING) return;
        loadingIcon.setVisibility(View.GONE);
        loadstateIv.setVisibility(View.VISIBLE);
        loadstateIv.setImageResource(refreshResult == 0 ? R.drawable.pull_succeed : R.drawable.pull_failed);
        loadstateTv.setText(refreshResult == 0 ? "加载成功" : "加载失败");
        hideLater();
    }

    private void hideLater() {
        state = DONE;
        postDelayed(() -> {
            state = INIT;
            moveTo(0);
        }, HIDE_DELAY);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headView = getChildAt(0);
        contentView = getChildAt(1);
        loadmoreView = getChildAt(2);
        pullIcon = headView.findViewById(R.id.pull_icon);
        refreshingIcon = headView.findViewById(R.id.refreshing_icon);
        stateTv = headView.findViewById(R.id.state_tv);
        stateIv = headView.findViewById(R.id.state_iv);
        pullupIcon = loadmoreView.findViewById(R.id.pullup_icon);
        loadingIcon = loadmoreView.findViewById(R.id.loading_icon);
        loadstateTv = loadmoreView.findViewById(R.id.loadstate_tv);
        loadstateIv = loadmoreView.findViewById(R.id.loadstate_iv);
        moveTo(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger's travel counts half, so the pull feels heavier than a scroll.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (state != INIT) break;
                if (offsetY > 0 || offsetY == 0 && dy > 0 && !contentView.canScrollVertically(-1)) {
                    moveTo(Math.max(0, offsetY + dy));
                } else if (offsetY < 0 || offsetY == 0 && dy < 0 && !contentView.canScrollVertically(1)) {
                    moveTo(Math.min(0, offsetY + dy));
                } else {
                    break;
                }
                if (!pulling) {
                    // The content stops following the finger (no scroll, no click) once a pull starts.
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasPulling = pulling;
                pulling = false;
                if (state == INIT && offsetY != 0) release();
                if (wasPulling) return true;
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void release() {
        if (offsetY >= headView.getMeasuredHeight()) {
            state = REFRESHING;
            pullIcon.setVisibility(View.GONE);
            refreshingIcon.setVisibility(View.VISIBLE);
            stateTv.setText("正在刷新...");
            moveTo(headView.getMeasuredHeight());
            if (listener != null) listener.onRefresh(this);
        } else if (-offsetY >= loadmoreView.getMeasuredHeight()) {
            state = LOADING;
            pullupIcon.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.VISIBLE);
            loadstateTv.setText("正在加载...");
            moveTo(-loadmoreView.getMeasuredHeight());
            if (listener != null) listener.onLoadMore(this);
        } else {
            moveTo(0);
        }
    }

    private void moveTo(float y) {
        offsetY = y;
        if (state == INIT) {
            boolean headReady = offsetY > 0 && offsetY >= headView.getMeasuredHeight();
            pullIcon.setVisibility(View.VISIBLE);
            pullIcon.setRotation(headReady ? 180 : 0);
            refreshingIcon.setVisibility(View.GONE);
            stateIv.setVisibility(View.GONE);
            stateTv.setText(headReady ? "释放立即刷新" : "下拉刷新");
            boolean footReady = offsetY < 0 && -offsetY >= loadmoreView.getMeasuredHeight();
            pullupIcon.setVisibility(View.VISIBLE);
            pullupIcon.setRotation(footReady ? 180 : 0);
            loadingIcon.setVisibility(View.GONE);
            loadstateIv.setVisibility(View.GONE);
            loadstateTv.setText(footReady ? "释放立即加载" : "上拉加载更多");
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        measureChild(headView, width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentView.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        measureChild(loadmoreView, width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = (int) offsetY, w = r - l, h = b - t;
        headView.layout(0, y - headView.getMeasuredHeight(), w, y);
        contentView.layout(0, y, w, y + h);
        loadmoreView.layout(0, y + h, w, y + h + loadmoreView.getMeasuredHeight());
    }
}
