/*
 * A FrameLayout that inflates a layout holding a SwipyRefreshLayout and a RecyclerView and hands
 * out both children, each looked up by id on first use and cached. Every constructor runs
 * initView, and find returns an existing instance from an activity or a new one when none is
 * there.
 */
package com.elmerio.basemodule.widget.RefreshListView;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.elmerio.ui.widget.SwipyRefreshLayout;
import com.zenrezo.vchat.R;

public class BNRefreshListView extends FrameLayout {
    public BNRefreshListView(Context context) {
        super(context);
        initView();
    }

    @SuppressWarnings("unused")
    public BNRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressWarnings("unused")
    public BNRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressWarnings("unused")
    public static BNRefreshListView find(Activity activity) {
        // Uses the same id that initView assigns by default.
        return find(activity, R.id.id_refresh_list_view);
    }

    @SuppressWarnings("SameParameterValue")
    public static BNRefreshListView find(Activity activity, int listViewId) {
        View view = activity.findViewById(listViewId);
        if (view != null) {
            // The view is cast without a type check, so another kind of view with this id throws
            // ClassCastException; the fallback instance is not attached to the activity.
            return (BNRefreshListView) view;
        } else {
            return new BNRefreshListView(activity);
        }
    }

    private RecyclerView recyclerView = null;
    private SwipyRefreshLayout swipyRefreshLayout;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_list_view, this);
        // Keeps an id set in XML and only fills in the default one, which find(Activity) relies
        // on.
        if (getId() == View.NO_ID) setId(R.id.id_refresh_list_view);
        afterInit();
    }

    private void afterInit() {

    }

    public RecyclerView getRecyclerView() {
        // Looked up once and cached; if the inflated layout lacks this id, findViewById returns
        // null and so does this getter.
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.recyclerView);
        }
        return recyclerView;
    }

    public SwipyRefreshLayout getSwipyRefreshLayout() {
        if (swipyRefreshLayout == null) {
            swipyRefreshLayout = findViewById(R.id.swipy_refresh_layout);
        }
        return swipyRefreshLayout;
    }
}
