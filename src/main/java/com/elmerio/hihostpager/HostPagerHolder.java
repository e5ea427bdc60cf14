/*
 * Finds a host page header's views inside a given view once and exposes them as public fields for
 * the caller to fill.
 */
package com.elmerio.hihostpager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elmerio.hiview.PointView;
import com.zenrezo.vchat.R;

import me.relex.circleindicator.CircleIndicator;

public class HostPagerHolder {
    public ViewPager topViewPager;
    public TextView signature;
    public TextView nameView;
    public TextView priceUnitView;
    public TextView numView;
    public CircleIndicator indicator;
    public PointView onlineStatusPoint;
    public TextView onlineStatusText;

    public HostPagerHolder(View view) {
        topViewPager = (ViewPager) view.findViewById(R.id.top_viewpager);

        // This id comes from the easeui library's R class rather than the app's, so the layout
        // must use that library id or the field is null.
        signature = (TextView) view.findViewById(com.hyphenate.easeui.R.id.signature);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        priceUnitView = (TextView) view.findViewById(R.id.tv_price_unit);
        numView = (TextView) view.findViewById(R.id.tv_num);
        indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        onlineStatusPoint = (PointView) view.findViewById(R.id.point_online_status);
        onlineStatusText = (TextView) view.findViewById(R.id.tv_online_status);

    }
}
