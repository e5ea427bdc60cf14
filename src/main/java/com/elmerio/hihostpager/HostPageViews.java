/*
 * Looks up the host page's main views by id in the activity once and exposes them as fields; a
 * field is null where the current layout lacks its id.
 */
package com.elmerio.hihostpager;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.zenrezo.vchat.R;

public class HostPageViews {
    public final View fragmentContainer;
    public ViewGroup topVp;
    public FlowLayout flowLayout;
    public LinearLayout payRankLayout;
    public LinearLayout payRankHeadersLayout;
    public TextView hadFocusView;
    public TextView doFocusView;

    public ViewPager contentVp;
    public ViewGroup bottomPanel;

    public HostPageViews(Activity activity) {

        topVp = (ViewGroup) activity.findViewById(R.id.top_vp);
        flowLayout = (FlowLayout) activity.findViewById(R.id.flow_layout);
        payRankLayout = (LinearLayout) activity.findViewById(R.id.ll_pay_rank);
        payRankHeadersLayout = (LinearLayout) activity.findViewById(R.id.ll_pay_rank_headers);
        // These ids are also looked up by ActionButtonsHolder; the activity-level lookup returns
        // the first matching view in its hierarchy.
        hadFocusView = (TextView) activity.findViewById(R.id.had_focus);
        doFocusView = (TextView) activity.findViewById(R.id.do_focus);
        bottomPanel = (ViewGroup) activity.findViewById(R.id.bottom_panel);
        contentVp = (ViewPager) activity.findViewById(R.id.vp_content);
        fragmentContainer = activity.findViewById(R.id.id_fragment_container);
    }

}
