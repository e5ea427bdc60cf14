/*
 * Wraps one scrolling child and lets the user pull it past its top or bottom edge. The touch
 * handlers find a pull, moving the child by half the finger's travel, and on release past the
 * trigger they hold the child off by 1.5 spinner sizes, show the spinner in the gap and tell the
 * listener. While refreshing, touches are not handled until setRefreshing(false) puts the child
 * back. The shared offset and dragSide fields carry the state between the touch, refresh and
 * layout code.
 */
package com.elmerio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh around one scrolling child. A pull down at the child's top (Direction.TOP) or up at
 * its bottom (Direction.BOTTOM) that goes past the trigger distance shows a spinner on that side and
 * calls the listener with the side; setRefreshing(false) ends it. setDirection says which sides may be
 * pulled.
 */
public class SwipyRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(Direction direction);
    }

    /**
     * The child moves half as far as the finger, so a 200 px drag moves it 100 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private final ProgressBar spinner;
    private final int spinnerSize;
    private final int touchSlop;
    /**
     * On a density of 2 the trigger is 128 px, which needs 256 px of finger travel.
     */
    private final int triggerDistance;

    /**
     * The first child that is not the spinner, found lazily and then cached.
     */
    private View target;
    private Direction direction = Direction.BOTH;
    private OnRefreshListener listener;
    private boolean refreshing;

    private float downY;
    /**
     * The side of the current drag or refresh, null when there is none.
     */
    private Direction dragSide;
    /**
     * The child's current vertical translation, positive when it is moved down and negative when
     * moved up.
     */
    private float offset;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spinnerSize = (int) (36 * density);
        triggerDistance = (int) (64 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(GONE);
        // The spinner is a child too, which is why getTarget skips it.
        addView(spinner);
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows or hides the spinner without calling the listener. A refresh started from code shows on top.
     */
    public void setRefreshing(boolean refreshing) {
        // Asking for the state already in force does nothing.
        if (refreshing == this.refreshing) {
            return;
        }
        if (refreshing) {
            // Keeps the side of a drag if one is recorded; otherwise the spinner shows at the top.
            startRefreshing(dragSide != null ? dragSide : Direction.TOP, false);
        } else {
            this.refreshing = false;
            dragSide = null;
            moveTarget(0);
            spinner.setVisibility(GONE);
        }
    }

    private void startRefreshing(Direction side, boolean notify) {
        refreshing = true;
        dragSide = side;
        // 1.5 spinner sizes, so a 72 px spinner holds the child 108 px away from its edge.
        int hold = spinnerSize + spinnerSize / 2;
        // A bottom refresh moves the child up, which opens the gap at the bottom.
        moveTarget(side == Direction.TOP ? hold : -hold);
        // Only a refresh started by a drag release notifies, so setRefreshing(true) never calls
        // the listener.
        if (notify && listener != null) {
            listener.onRefresh(side);
        }
    }

    private View getTarget() {
        // The lookup runs once; after a target is found, later children are not considered.
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != spinner) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    private void moveTarget(float y) {
        offset = y;
        if (getTarget() != null) {
            target.setTranslationY(y);
        }
        // A zero offset means no gap, so the spinner is hidden and not placed.
        if (y == 0) {
            spinner.setVisibility(GONE);
            return;
        }
        spinner.setVisibility(VISIBLE);
        // the spinner sits in the middle of the gap the moved child leaves
        float gap = Math.abs(y);
        float top = (gap - spinnerSize) / 2;
        // For y = 100 and a 72 px spinner, the top is 14. On the top side that is the translation.
        // On the bottom side of a 1000 px view it is 1000 − 100 + 14 = 914.
        spinner.setTranslationY(y > 0 ? top : getHeight() - gap + top);
    }

    private boolean canPull(Direction side) {
        // A side may be pulled only if it is allowed by setDirection, either on its own or through
        // BOTH.
        if (getTarget() == null || (direction != side && direction != Direction.BOTH)) {
            return false;
        }
        // A pull from a side starts only when the child cannot scroll any further towards that
        // side: −1 asks about scrolling up, 1 about scrolling down.
        return !target.canScrollVertically(side == Direction.TOP ? -1 : 1);
    }

    /**
     * Starts a drag once the finger has moved past the touch slop towards a side that may be pulled.
     */
    private boolean checkDragStart(float y) {
        float dy = y - downY;
        if (dy > touchSlop && canPull(Direction.TOP)) {
            dragSide = Direction.TOP;
        } else if (dy < -touchSlop && canPull(Direction.BOTTOM)) {
            dragSide = Direction.BOTTOM;
        }
        return dragSide != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, refreshing or empty, every touch goes straight to the child.
        if (!isEnabled() || refreshing || getTarget() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Each new gesture starts with no drag side.
                dragSide = null;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once a drag has started the layout keeps taking the gesture; before that, each
                // move checks again.
                return dragSide != null || checkDragStart(ev.getY());
            default:
                return dragSide != null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || getTarget() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragSide = null;
                // Claiming the down event makes the remaining events of the gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragSide == null && !checkDragStart(ev.getY())) {
                    return true;
                }
                float pulled = (ev.getY() - downY) * DRAG_RATE;
                // The clamp stops the child from crossing its start, so a top pull that reverses
                // past downY rests at 0 instead of moving up.
                moveTarget(dragSide == Direction.TOP ? Math.max(0, pulled) : Math.min(0, pulled));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragSide != null) {
                    // Only a release past the trigger refreshes. A cancel, or a release short of
                    // the trigger, snaps the child back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= triggerDistance) {
                        startRefreshing(dragSide, true);
                    } else {
                        dragSide = null;
                        moveTarget(0);
                    }
                }
                return false;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout takes the size it is offered, whatever the measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (getTarget() != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        spinner.measure(MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getTarget() != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        }
        // The spinner sits centred at the top; its vertical place comes only from the translation
        // set in moveTarget.
        int left = (getMeasuredWidth() - spinnerSize) / 2;
        spinner.layout(left, 0, left + spinnerSize, spinnerSize);
        // keeps the spinner in place on the bottom side after a size change
        if (offset != 0) {
            moveTarget(offset);
        }
    }
}
