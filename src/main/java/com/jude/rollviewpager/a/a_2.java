package com.jude.rollviewpager.a;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class a_2 extends PagerAdapter {

    private RollPagerView a;

    public a_2(RollPagerView rollPagerView) {
        this.a = rollPagerView;
        rollPagerView.setHintViewDelegate(new a_3());
    }

    // 通过反射直接设置ViewPager的当前页
    private void a(int postion){
        try {
            Field mCurItem = ViewPager.class.getDeclaredField("mCurItem");
            mCurItem.setAccessible(true);
            mCurItem.set(a.getViewPager(), postion);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private class a_3 implements RollPagerView.a_2{
        @Override
        public void a(int position, int offset, com.jude.rollviewpager.a_2 hintView) {
            if (hintView!=null)
                hintView.a(a_2.this.a(),offset);
        }

        @Override
        public void a(int position, com.jude.rollviewpager.a_2 hintView) {
            if (hintView!=null && a_2.this.a()>0)
                hintView.setCurrent(position % a_2.this.a());
        }
    }

    private ArrayList<View> b = new ArrayList<>();
    public abstract View a(ViewGroup container,int position);

    private View b(ViewGroup container,int position) {
        for (View v : b) {
            if ((int) v.getTag() == position) {
                if (v.getParent() == null) {
                    return v;
                }
            }
        }
        View view = a(container, position);
        view.setTag(position);
        b.add(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    @Deprecated
    public final int getCount() {
        if (a()>0)
            return Integer.MAX_VALUE;
        else
            return a();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = b(container,position%a());
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        b.clear();
        b();
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        b();
    }

    // 位于第0页时跳到中间附近，使两个方向都能循环滑动
    private void b(){
        if (a.getViewPager().getCurrentItem()==0 && a()>0)
            a((Integer.MAX_VALUE/2)-(Integer.MAX_VALUE/2)%a());
    }

    public abstract int a();
}
