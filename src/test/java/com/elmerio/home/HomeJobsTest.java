/*
 * Checks the home screen's lists against a test server set up through HomeTestSupport: the near,
 * recommend, new, goddess and follow tabs, paging by pulling, the location fix, the ad banner and
 * popup, free hosts, greetings, search, the more-hosts grid and the follow list. Each test adds or
 * edits users on the server, signs in through signIn, finds the list by its fragment or view, and
 * reads its rows with names, items and row, waiting until they match. Pulling up loads the next
 * page and pulling down reloads the first; settle is used where nothing should change. cleanUp
 * runs after every test.
 */
package com.elmerio.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.elmerio.AppDriver;
import com.elmerio.himainstub.activity.HiMainActivity;
import com.elmerio.himainstub.home.feed.HomeFeedItem;
import com.elmerio.himainstub.home.goddess.GoddessListFragment;
import com.elmerio.himainstub.home.nearby.NearbyListFragment;
import com.elmerio.himainstub.home.online.OnlineListFragment;
import com.elmerio.himainstub.home.recommend.RecommendFragment;
import com.elmerio.himainstub.mine.FreeStreamerActivity;
import com.elmerio.himainstub.userlist.UserListFragment;
import com.elmerio.himyfollow.HiMyFollowActivity;
import com.elmerio.hisearch.activity.HiSearchActivity;
import com.elmerio.homepage.activity.MoreLivingVideoUserActivity;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.model.wrapper.LocationHolder;
import com.elmerio.ui.main.ad.PopupAdDialog;
import com.hyphenate.util.DensityUtil;
import com.elmerio.ui.main.userlist.AdListModel;
import com.elmerio.ui.personalprofile.PersonalHomePageActivity;
import com.google.gson.JsonArray;
import com.jude.rollviewpager.RollPagerView;
import com.google.gson.JsonPrimitive;
import com.zenrezo.vchat.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static com.elmerio.home.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * A new support object per test, since JUnit makes a new instance for each test method.
     */
    private final HomeTestSupport server = new HomeTestSupport();

    @After
    public void cleanUp() {
        server.cleanUp();
    }

    /** 14 more hosts, 主播1..14, east of 小雨 in Shanghai; the even ones female, priced 10 a number. */
    private void addHosts() {
        for (int i = 1; i <= 14; i++) {
            // For i = 4 the sex is "2" and the price "40"; the location text puts longitude first,
            // then latitude.
            server.addUser("2", "主播" + i, i % 2 == 0 ? "2" : "1", String.valueOf(10 * i), (121.4737 + i * 0.01) + ",31.2304");
        }
    }

    private static List<String> hostsById() {
        // The three seeded users first, then the added hosts in the order addUser got them; tests
        // compare pages to prefixes of this list.
        return Arrays.asList("小雨", "安琪", "阿杰", "主播1", "主播2", "主播3", "主播4", "主播5", "主播6", "主播7",
                "主播8", "主播9", "主播10", "主播11", "主播12", "主播13", "主播14");
    }

    /** Signs the seeded user in, with no one blocked by earlier tests. */
    private Activity signIn(int userId) {
        // Clears the user's blocks so no earlier test hides anyone from the lists.
        server.set(userId, "blocks", new JsonArray());
        // The mobile number is the id appended to a fixed prefix: user 4 signs in as 13800000004;
        // only one-digit ids give an eleven-digit number.
        return AppDriver.startSignedIn("1380000000" + userId);
    }

    @Test
    public void visitorHomeTabsListHostsAndPageOn() {
        addHosts();
        server.follows(4, 1, 3);
        Activity home = signIn(4);
        assertTrue(home instanceof HiMainActivity);

        View near = fragment(home, NearbyListFragment.class).getView();
        // The near tab's first page holds ten rows; a pull up loads the remaining seven.
        AppDriver.waitUntil(() -> names(near).equals(hostsById().subList(0, 10)));
        pull(near, true);
        AppDriver.waitUntil(() -> names(near).equals(hostsById()));
        pull(near, true);
        // A further pull up has nothing left to load, so after settling the list must still have
        // all 17.
        settle();
        assertEquals(17, names(near).size());
        pull(near, false);
        // Pulling down reloads only the first page, dropping back to ten rows.
        AppDriver.waitUntil(() -> names(near).size() == 10);

        View recommend = fragment(home, RecommendFragment.class).getView();
        // The recommend tab pages by sixteen.
        AppDriver.waitUntil(() -> names(recommend).equals(hostsById().subList(0, 16)));
        pull(recommend, true);
        AppDriver.waitUntil(() -> names(recommend).equals(hostsById()));

        View newHosts = fragment(home, HomeFeedItem.class).getView();
        AppDriver.waitUntil(() -> names(newHosts).size() == 16);
        // The newest hosts come first, so the last added one heads the list.
        assertEquals(Arrays.asList("主播14", "主播13"), names(newHosts).subList(0, 2));

        View goddess = fragment(home, GoddessListFragment.class).getView();
        AppDriver.waitUntil(() -> names(goddess).size() == 9);
        // Starting at the largest int lets the first price pass; each later price must be no
        // higher than the one before.
        int lastPrice = Integer.MAX_VALUE;
        for (Object o : items(goddess)) {
            UserProfileEntity u = (UserProfileEntity) o;
            assertEquals("2", u.getSex());
            assertTrue(Integer.parseInt(u.getVideo_price()) <= lastPrice);
            lastPrice = Integer.parseInt(u.getVideo_price());
        }

        View focus = fragment(home, OnlineListFragment.class).getView();
        // The follow tab shows the users set up by follows above, in this order.
        AppDriver.waitUntil(() -> names(focus).equals(Arrays.asList("阿杰", "小雨")));
    }

    private boolean noFix;

    @Subscribe
    public void onLocation(LocationHolder holder) {
        // Once a holder without a location has been posted, the flag stays true, since |= never
        // clears it.
        noFix |= holder.location == null;
    }

    @Test
    public void nearListFollowsTheLocationFix() throws Exception {
        server.addUser("2", "近邻", "2", "30", "116.40,39.90");
        // The test object itself is registered, so onLocation sees every LocationHolder posted
        // while signing in.
        EventBus.getDefault().register(this);
        HiMainActivity home = (HiMainActivity) signIn(5);
        View near = fragment(home, NearbyListFragment.class).getView();
        AppDriver.waitUntil(() -> noFix && names(near).contains("近邻"));
        EventBus.getDefault().unregister(this);
        // Without a fix, the distance field is left empty.
        assertEquals("", text(row(near, "近邻"), R.id.tv_distance));

        AMapLocation fix = new AMapLocation("gps");
        // An error code of zero marks the fix as good, which is what the listener acts on.
        fix.setErrorCode(0);
        fix.setLatitude(39.91);
        fix.setLongitude(116.41);
        fix.setCity("北京市");
        // The fix goes straight to the app's listener, read by reflection, instead of through a
        // location service.
        listener(home).onLocationChanged(fix);
        // After the fix, the two users nearest to it must head the list, in this order.
        AppDriver.waitUntil(() -> names(near).size() > 1 && names(near).subList(0, 2).equals(Arrays.asList("安琪", "近邻")));
        assertEquals("北京市 0.7km", text(row(near, "安琪"), R.id.tv_distance));
    }

    /** The AMap listener that HiMainActivity.refreshLocation() set up. */
    private static AMapLocationListener listener(HiMainActivity home) throws Exception {
        // Both fields are private, so each is made accessible before it is read; the second is
        // looked up on the helper's runtime class.
        Field helper = HiMainActivity.class.getDeclaredField("locationHelper");
        helper.setAccessible(true);
        Object locationHelper = helper.get(home);
        Field listener = locationHelper.getClass().getDeclaredField("locationListener");
        listener.setAccessible(true);
        return (AMapLocationListener) listener.get(locationHelper);
    }

    @Test
    public void rowOpensTheUsersProfile() {
        Activity home = signIn(4);
        View near = fragment(home, NearbyListFragment.class).getView();
        AppDriver.waitUntil(() -> names(near).contains("阿杰"));
        row(near, "阿杰").performClick();
        Intent next = started(home);
        assertEquals(PersonalHomePageActivity.class.getName(), next.getComponent().getClassName());
        // The row hands the user id to the profile screen as the "userId" extra.
        assertEquals(3, next.getIntExtra("userId", 0));
    }

    @Test
    public void recommendShowsTheBannerAndPopsTheAdOncePerLastTime() {
        // A fresh value each run makes the ad's last_time new, so the popup shows once after
        // sign-in.
        server.set(0, "last_time", new JsonPrimitive("t" + System.nanoTime()));
        Activity home = signIn(4);
        View recommend = fragment(home, RecommendFragment.class).getView();
        AppDriver.waitUntil(() -> items(recommend).size() > 0 && items(recommend).get(0) instanceof AdListModel);
        assertEquals(2, ((AdListModel) items(recommend).get(0)).getAds().size());
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PopupAdDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("限时活动", ((TextView) popup.findViewById(R.id.h5_title)).getText().toString());
        // The popup's window height is 300 dp turned into pixels for the test device.
        assertEquals(DensityUtil.dip2px(home, 300), popup.getWindow().getAttributes().height);

        list(recommend).scrollToPosition(0);
        View banner = list(recommend).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("小雨", text(row(recommend, "小雨"), R.id.tv_name));
        ViewPager pager = ((RollPagerView) banner.findViewById(R.id.roll_pager_view)).getViewPager();
        // Only the page whose left edge equals the pager's scroll offset is on screen, so that one
        // is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
        // The banner opens a web screen whose "url_key" extra points at the agreement page.
        assertTrue(started(home).getStringExtra("url_key").endsWith("/files/agreement.html"));
        popup.findViewById(R.id.ic_close).performClick();
        assertFalse(popup.isShowing());

        pull(recommend, false);
        settle();
        // Reloading with the same last_time must not show the closed popup again.
        assertFalse(popup.isShowing());

        // A new last_time makes the next reload show the popup once more.
        server.set(0, "last_time", new JsonPrimitive("t" + System.nanoTime()));
        pull(recommend, false);
        AppDriver.waitUntil(popup::isShowing);
    }

    @Test
    public void freeStreamersCanBeCalledOnlyWhenFree() {
        server.addUser("2", "免费甲", "2", "0", "");
        // A call_ability of 2 gives this host the in-a-call label and blocks calling.
        server.addUser("2", "免费乙", "2", "0", "").addProperty("call_ability", 2);
        Activity home = signIn(4);
        tab(home, "我的");
        home.findViewById(R.id.iv_ac_banner).performClick();
        Activity free = AppDriver.follow(home);
        assertTrue(free instanceof FreeStreamerActivity);
        View list = free.findViewById(R.id.id_fragment_container);
        AppDriver.waitUntil(() -> names(list).containsAll(Arrays.asList("免费甲", "免费乙")));

        assertEquals("马上开撩", text(row(list, "免费甲"), R.id.btn_video_request));
        assertEquals("正在视频中...", text(row(list, "免费乙"), R.id.btn_video_request));
        row(list, "免费乙").findViewById(R.id.btn_video_request).performClick();
        assertEquals("小姐姐正在视频中哦...", ShadowToast.getTextOfLatestToast());
        // A busy host gets only a toast and no calling screen.
        assertNull(started(free));
    }

    @Test
    public void hostGreetsAUserAndTheGreetingStays() {
        Activity home = signIn(1);
        assertTrue(home instanceof HiMainActivity);
        View vip = fragment(home, UserListFragment.class).getView();
        AppDriver.waitUntil(() -> names(vip).contains("大海"));
        // The host's list holds only VIP users.
        for (Object o : items(vip)) assertEquals("1", ((UserProfileEntity) o).is_vip);
        View row = row(vip, "大海");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_say_hi).getVisibility());

        row.findViewById(R.id.tv_say_hi).performClick();
        AppDriver.waitUntil(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, row(vip, "大海").findViewById(R.id.tv_had_say_hi).getVisibility());
        // The store is locked while reading, as the server also writes to it.
        synchronized (store()) {
            assertTrue(store().user(1).getAsJsonArray("greets").contains(new JsonPrimitive(4)));
        }

        // After a reload, the greeting state comes back from the server and not from the row's
        // local state.
        pull(vip, false);
        settle();
        assertEquals(View.VISIBLE, row(vip, "大海").findViewById(R.id.tv_had_say_hi).getVisibility());
        assertEquals(View.INVISIBLE, row(vip, "大海").findViewById(R.id.tv_say_hi).getVisibility());
    }

    @Test
    public void searchListsItsRowsOpensAProfileAndCancels() {
        Activity home = signIn(4);
        home.findViewById(R.id.id_home_search).performClick();
        Activity search = AppDriver.follow(home);
        assertTrue(search instanceof HiSearchActivity);
        View list = search.findViewById(R.id.refresh_list);
        // The search list shows ten rows before any query is typed.
        AppDriver.waitUntil(() -> items(list).size() == 10);
        View first = list(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("深情不及陪伴，厚爱无需多言", text(first, com.hyphenate.easeui.R.id.signature));

        first.performClick();
        Intent next = started(search);
        assertEquals(PersonalHomePageActivity.class.getName(), next.getComponent().getClassName());
        AppDriver.tap(search, R.id.tv_cancle);
        // Cancel finishes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void moreHostsGridPagesOn() {
        addHosts();
        Activity home = signIn(4);
        home.findViewById(R.id.tv_more_user).performClick();
        Activity more = AppDriver.follow(home);
        assertTrue(more instanceof MoreLivingVideoUserActivity);
        View root = more.findViewById(R.id.swipyrefreshlayout);
        // This grid pages by sixteen; a pull up loads the last host and a second one adds nothing.
        AppDriver.waitUntil(() -> names(root).equals(hostsById().subList(0, 16)));
        pull(root, true);
        AppDriver.waitUntil(() -> names(root).equals(hostsById()));
        pull(root, true);
        settle();
        assertEquals(17, names(root).size());
        pull(root, false);
        // Pulling down reloads only the first page of sixteen.
        AppDriver.waitUntil(() -> names(root).size() == 16);
    }

    @Test
    public void myFollowsListTheUsersIFollow() {
        server.follows(5, 2, 1);
        Activity home = signIn(5);
        tab(home, "我的");
        home.findViewById(R.id.item_my_focus).performClick();
        Activity follows = AppDriver.follow(home);
        assertTrue(follows instanceof HiMyFollowActivity);
        assertTrue(AppDriver.texts(follows).contains("我的关注"));
        View list = follows.findViewById(R.id.id_fragment_container);
        // The follow list must hold exactly the two users user 5 follows, in this order.
        AppDriver.waitUntil(() -> names(list).equals(Arrays.asList("小雨", "安琪")));
    }
}
