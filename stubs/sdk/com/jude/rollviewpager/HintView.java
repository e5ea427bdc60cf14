// Stand-in for RollViewPager's HintView (com.jude:rollviewpager, not served): the page indicator a
// RollPagerView shows over its pages.
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
