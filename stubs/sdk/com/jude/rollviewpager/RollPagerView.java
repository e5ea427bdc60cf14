// Stand-in for RollViewPager's RollPagerView (com.jude:rollviewpager, not served): a ViewPager with a row
// of dots at the bottom that marks the current page. Only what the app calls: setAdapter,
// getViewPager, setHintViewDelegate.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class RollPagerView extends FrameLayout {

    /** Tells the hint view how many dots to show and which one is current. */
    public interface HintViewDelegate {
        void initView(int length, int gravity, HintView hintView);

        void setCurrentPosition(int position, HintView hintView);
    }

    private final ViewPager viewPager;
    private final DotHintView hintView;
    private PagerAdapter adapter;
    private HintViewDelegate hintViewDelegate = new HintViewDelegate() {
        @Override
        public void initView(int length, int gravity, HintView hintView) {
            hintView.initView(length, gravity);
        }

        @Override
        public void setCurrentPosition(int position, HintView hintView) {
            hintView.setCurrent(position);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes go only to FrameLayout; the library's view also reads its own attributes
     * from them, such as play delay and hint gravity and colour. This stub has no timer, so pages
     * never roll by themselves here.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        hintView = new DotHintView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(hintView, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                hintViewDelegate.setCurrentPosition(position, hintView);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setHintViewDelegate(HintViewDelegate delegate) {
        this.hintViewDelegate = delegate;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                initHint();
            }
        });
        initHint();
    }

    private void initHint() {
        hintViewDelegate.initView(adapter.getCount(), Gravity.CENTER, hintView);
        hintViewDelegate.setCurrentPosition(viewPager.getCurrentItem(), hintView);
    }

    /** One dot per page, the current one white, the others grey; hidden for fewer than two pages. */
    private static class DotHintView extends LinearLayout implements HintView {
        private final int dotSize;

        DotHintView(Context context) {
            super(context);
            dotSize = (int) (6 * getResources().getDisplayMetrics().density);
            setOrientation(HORIZONTAL);
            setPadding(dotSize, dotSize, dotSize, dotSize);
        }

        @Override
        public void initView(int length, int gravity) {
            removeAllViews();
            setGravity(gravity);
            setVisibility(length > 1 ? VISIBLE : GONE);
            for (int i = 0; i < length; i++) {
                View dot = new View(getContext());
                LayoutParams lp = new LayoutParams(dotSize, dotSize);
                lp.leftMargin = lp.rightMargin = dotSize / 2;
                addView(dot, lp);
            }
            setCurrent(0);
        }

        @Override
        public void setCurrent(int current) {
            for (int i = 0; i < getChildCount(); i++) {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(i == current ? Color.WHITE : 0x88888888);
                getChildAt(i).setBackground(shape);
            }
        }
    }
}
