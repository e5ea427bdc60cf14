/*
 * Screen for opening VIP, built as two payment tabs over a ViewPager plus a header for the cached
 * user. The tab header, pager and click listeners keep each other in step: swiping selects the
 * tab, and tapping a tab moves the pager. The header is filled once in onCreate from the wallet's
 * cached user info, with no reload on resume.
 */
package com.elmerio.hifinance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.FragmentListAdapter;
import com.elmerio.himainstub.view.TextViewIndicator;
import com.elmerio.session.MimiWallet;
import com.elmerio.user.model.UserInfoModel;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

public class HiVipRechargeActivity extends BaseActivity {

    private ImageView avatarView;
    private ImageView iconView;
    private TextView nameText;
    private TextView descText;


    private FrameLayout wechatPayLayout;
    private TextViewIndicator wechatPayIndicator;
    private View wechatPayDriver;

    private FrameLayout aliPayLayout;
    private TextViewIndicator aliPayIndicator;
    private View aliPayDriver;

    private ViewPager contentPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_vip_recharge);
        bindViews();
        setupPages();
    }


    /**
     * Same tab logic as the wallet screen: index 0 is WeChat Pay, 1 is Alipay. The selected one
     * gets fraction 1 and a visible divider, and the other gets fraction 0 with its divider gone.
     */
    private void selectTab(int index) {

        TextViewIndicator[] tvs = {wechatPayIndicator, aliPayIndicator};
        View[] drivers = {wechatPayDriver, aliPayDriver};
        View[] layouts = {wechatPayLayout, aliPayLayout};

        for (int i = 0; i < tvs.length; i++) {
            if (i != index) {
                tvs[i].setFraction(0);
                drivers[i].setVisibility(View.GONE);
            } else {
                tvs[i].setFraction(1);
                drivers[i].setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Requires bindViews to have run, since every view field is used here.
     */
    private void setupPages() {

        TitleView.getOrCreate(getActivity()).setTitle("开通VIP");

        // Matches the pager's starting page 0 before the adapter is attached.
        selectTab(0);

        List<Fragment> fragments = new ArrayList<>();

        wechatPayIndicator.setText("微信支付");
        aliPayIndicator.setText("支付宝支付");

        // List order fixes pager positions: 0 is WeChat Pay, 1 is Alipay, matching the indicators
        // in selectTab.
        fragments.add(ChargeCoinFragment.newInstance(ChargeCoinFragment.PayType.wechat));
        fragments.add(ChargeCoinFragment.newInstance(ChargeCoinFragment.PayType.ali));


        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        contentPager.setAdapter(adapter);
        // Keeps the tab highlight in sync when the user swipes.
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Tapping a tab title moves the pager, which calls onPageSelected and selectTab.
        View[] layouts = {wechatPayLayout, aliPayLayout};

        for (int i = 0; i < layouts.length; i++) {

            final int position = i;

            layouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentPager.setCurrentItem(position);
                }
            });

        }


        // When no user info is cached, the avatar, name and description keep whatever the layout
        // shows.
        UserInfoModel user = MimiWallet.getInstance().getCachedUserInfo();

        if (user != null) {
            ImageLoader.loadThumbnail(user.avatar, avatarView);
            nameText.setText(user.username);
            // Only is_vip equal to 1 shows the already-VIP text; 0 or any other value shows the
            // offer text.
            descText.setText(user.is_vip == 1 ? "您已是VIP会员" : "开通VIP，畅享会员特权");
        }


    }


    /**
     * Each field maps to one view id in activity_hi_vip_recharge.
     */
    private void bindViews() {

        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        nameText = (TextView) findViewById(R.id.tv_name);
        descText = (TextView) findViewById(R.id.tv_desc);
        wechatPayLayout = (FrameLayout) findViewById(R.id.fl_wechat_pay_title);
        wechatPayIndicator = (TextViewIndicator) findViewById(R.id.tv_wechat_pay_title);
        wechatPayDriver = findViewById(R.id.driver_wechat_pay_title);
        aliPayLayout = (FrameLayout) findViewById(R.id.fl_ali_pay_title);
        aliPayIndicator = (TextViewIndicator) findViewById(R.id.tv_ali_pay_title);
        aliPayDriver = findViewById(R.id.driver__ali_pay_title);
        contentPager = (ViewPager) findViewById(R.id.view_pager);

    }

}
