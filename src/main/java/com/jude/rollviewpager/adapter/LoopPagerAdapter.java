/*
 * Makes a RollPagerView loop: the adapter reports a huge page count, maps each virtual page to its
 * position modulo the real count, and moves a pager standing on page 0 to near the middle. Views
 * are cached by real position and reused once detached, and the hint view is fed real positions.
 * Subclasses supply getRealCount and getView.
 */
package com.jude.rollviewpager.adapter;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.HintView;
import com.jude.rollviewpager.RollPagerView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class LoopPagerAdapter extends PagerAdapter {

    private RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.mViewPager = rollPagerView;
        // The delegate makes the hint dots count and mark real items instead of virtual pages.
        rollPagerView.setHintViewDelegate(new LoopHintViewDelegate());
    }

    // 通过反射直接设置ViewPager的当前页
    private void setCurrent(int postion){
        try {
            // Changes ViewPager's stored current item without any scroll or listener call; when
            // the field is not found, a stack trace is printed and nothing changes.
            Field mCurItem = ViewPager.class.getDeclaredField("mCurItem");
            mCurItem.setAccessible(true);
            mCurItem.set(mViewPager.getViewPager(), postion);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private class LoopHintViewDelegate implements RollPagerView.HintViewDelegate{
        @Override
        public void initView(int length, int gravity, HintView hintView) {
            if (hintView!=null)
                hintView.initView(getRealCount(),gravity);
        }

        @Override
        public void setCurrentPosition(int position, HintView hintView) {
            if (hintView!=null && getRealCount()>0)
                hintView.setCurrent(position % getRealCount());
        }
    }

    private ArrayList<View> mViewList = new ArrayList<>();
    public abstract View getView(ViewGroup container,int position);

    private View findViewByPosition(ViewGroup container,int position) {
        for (View v : mViewList) {
            // Tags hold real positions; a cached view is reused only while it has no parent,
            // because one view can sit in the container only once.
            if ((int) v.getTag() == position) {
                if (v.getParent() == null) {
                    return v;
                }
            }
        }
        View view = getView(container, position);
        view.setTag(position);
        mViewList.add(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    @Deprecated
    public final int getCount() {
        // With any items the count is Integer.MAX_VALUE, so the pager never reaches an end; with
        // none it is the real count, zero.
        if (getRealCount()>0)
            return Integer.MAX_VALUE;
        else
            return getRealCount();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page 10 with 4 items looks up the view for item 2.
        View view = findViewByPosition(container,position%getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing the cache forces fresh views from getView, and initPosition recentres the pager
        // if it stands on page 0.
        mViewList.clear();
        initPosition();
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        initPosition();
    }

    // 位于第0页时跳到中间附近，使两个方向都能循环滑动
    private void initPosition(){
        if (mViewPager.getViewPager().getCurrentItem()==0 && getRealCount()>0)
            setCurrent((Integer.MAX_VALUE/2)-(Integer.MAX_VALUE/2)%getRealCount());
    }

    public abstract int getRealCount();
}
