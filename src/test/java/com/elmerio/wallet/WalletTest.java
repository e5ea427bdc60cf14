/*
 * Runs the wallet flows against the in-process server store: a visitor's coin wallet, a host's
 * income wallet with paged records, coin and VIP recharge through WeChat and Alipay, withdrawals
 * on two screens, and how WeChat result codes are reported. The payment attempts here all fail
 * with a toast and leave the balance or VIP flag unchanged; only markPaid, which settles the
 * store's newest order, grants what was bought. Helpers read and write user fields under the
 * store's lock and tap views by their shown text, idling the main looper after each tap so that
 * toasts and dialogs exist before they are checked.
 */
package com.elmerio.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmerio.AppDriver;
import com.elmerio.helper.CallHelper;
import com.elmerio.hifinance.HiMyWalletActivity;
import com.elmerio.hifinance.HiVipRechargeActivity;
import com.elmerio.hifinance.HiWithdrawActivity;
import com.elmerio.user.activity.WalletActivity;
import com.elmerio.user.activity.WithdrawActivity;
import com.elmerio.user.model.RechargeCoinModel;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenrezo.vchat.R;
import com.zenrezo.vchat.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.Store;
import apiserver.WalletApi;

import static com.elmerio.AppDriver.follow;
import static com.elmerio.AppDriver.startSignedIn;
import static com.elmerio.AppDriver.tap;
import static com.elmerio.AppDriver.texts;
import static com.elmerio.AppDriver.type;
import static com.elmerio.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void visitorWalletShowsCoinsWithSpendAndRechargeRecords() {
        Activity home = startSignedIn("13800000004");
        Activity wallet = openWallet(home);
        // The wallet has loaded once the spend record for the seeded gift is shown.
        waitUntil(() -> texts(wallet).contains("送给 小雨 礼物 跑车"));
        // The balance from the store comes first, followed by the wallet's labels, one shown text
        // per line.
        assertTrue(texts(wallet).contains(userField(4, "left_coins") + "\n金币\n充值\n消费记录\n充值记录"));
        tap(wallet, R.id.fl_recharge_detail);
        // The recharge tab lists the seeded recharge, and the trailing newline makes the match
        // cover the whole text.
        waitUntil(() -> texts(wallet).contains("300金币（微信支付）\n"));
    }

    @Test
    public void hostWalletShowsWithdrawableBalanceAndPagedIncome() {
        Activity home = startSignedIn("13800000001");
        Store store = AppDriver.server().store();
        synchronized (store) {
            // Twelve income records are added for user 1. Records come newest first, so page one
            // shows 12 down to 3.
            for (int i = 1; i <= 12; i++) store.addFundRecord(1, 101, "+" + i + "元", "礼物收入 " + i, "已到账");
        }
        Activity wallet = openWallet(home);
        waitUntil(() -> texts(wallet).contains("礼物收入 12"));
        assertTrue(texts(wallet).contains(userField(1, "left_mibill") + "\n元\n提现\n收入明细\n提现记录"));
        RecyclerView list = (RecyclerView) page(wallet, 0).findViewById(R.id.recyclerView);
        // The first page holds 10 rows, which leaves two for the next page.
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(list);
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        // Right after loading, the rows for 2 and 1 are not laid out yet, so 2 is not shown.
        assertFalse(texts(wallet).contains("礼物收入 2\n"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The newline keeps "礼物收入 1" from matching the rows for 10, 11 or 12.
        waitUntil(() -> texts(wallet).contains("礼物收入 1\n"));
    }

    @Test
    public void coinRechargeIsUnpaidUntilTheOrderIsPaid() {
        Activity home = startSignedIn("13900000006");
        // The new phone number signs up a new user, whose id newestUser reads from the store.
        int me = newestUser();
        Activity wallet = openWallet(home);
        tap(wallet, R.id.btn_recharge);
        Activity buy = follow(wallet);
        assertTrue(buy instanceof WalletActivity);
        // 300 coins for 30 is among the offers shown, and the buy screen is WalletActivity.
        waitUntil(() -> texts(buy).contains("300\n30\n"));

        // Alipay is tried first. The toast is reset so that an older toast cannot satisfy the wait
        // for the failure message.
        tap(buy, R.id.alipay_layout);
        ShadowToast.reset();
        tapText(buy, "30");
        waitUntil(() -> "抱歉，充值失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        tap(buy, R.id.wechatpay_layout);
        // WeChat for 6 opens WXPayEntryActivity, which ends at once with a failure toast and
        // leaves the buy screen open.
        tapText(buy, "6");
        waitUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Activity weChat = follow(buy);
        assertTrue(weChat instanceof WXPayEntryActivity && weChat.isFinishing());
        assertEquals("抱歉，充值失败，请尝试支付宝充值。", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        // No coins are granted while the order is unpaid.
        assertEquals("0", userField(me, "left_coins"));

        // The newest order is the WeChat one for 6, and once it is paid the wallet shows 60 coins.
        markPaid(WalletApi.lastOrder(AppDriver.server().store(), me));
        Activity again = openWallet(home);
        waitUntil(() -> texts(again).contains("60\n金币"));
    }

    @Test
    public void vipRechargeIsUnpaidUntilTheOrderIsPaid() {
        Activity home = startSignedIn("13900000007");
        int me = newestUser();
        boolean[] played = {false};
        // For a user without VIP, runWithVip opens the VIP recharge screen instead of running the
        // action.
        CallHelper.runWithVip(home, CallHelper.ActionType.video, () -> played[0] = true);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity vip = follow(home);
        assertTrue(vip instanceof HiVipRechargeActivity);
        waitUntil(() -> texts(vip).contains("1个月"));

        ShadowToast.reset();
        // Page 0 behaves like the WeChat coin flow: the entry screen finishes and the same toast
        // appears.
        tapText(page(vip, 0), "1个月");
        waitUntil(() -> shadowOf(vip).peekNextStartedActivity() != null);
        assertTrue(follow(vip).isFinishing());
        assertEquals("抱歉，充值失败，请尝试支付宝充值。", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        assertEquals("0", userField(me, "is_vip"));

        // The Alipay tab brings up page 1, where the 3-month attempt fails with the other toast.
        tap(vip, R.id.fl_ali_pay_title);
        ShadowToast.reset();
        tapText(page(vip, 1), "3个月");
        waitUntil(() -> "抱歉，充值失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        // The action must not have run while the order was unpaid; once the newest order is paid,
        // runWithVip runs it.
        assertFalse(played[0]);
        markPaid(WalletApi.lastOrder(AppDriver.server().store(), me));
        CallHelper.runWithVip(home, CallHelper.ActionType.video, () -> played[0] = true);
        waitUntil(() -> played[0]);
    }

    @Test
    public void hostWithdrawsOnBothScreens() {
        Activity home = startSignedIn("13800000002");
        // The host starts with 200 available. The two withdrawals below take 30 and 120, which
        // leaves 50.
        setUserField(2, "left_mibill", "200");
        Activity wallet = openWallet(home);
        waitUntil(() -> texts(wallet).contains("200\n元"));
        // For a host, the same button opens HiWithdrawActivity instead of the recharge screen.
        tap(wallet, R.id.btn_recharge);
        Activity withdraw = follow(wallet);
        assertTrue(withdraw instanceof HiWithdrawActivity);

        // The bank name row opens WithdrawActivity, the Alipay form.
        tap(withdraw, R.id.tv_bank_name);
        Activity alipay = follow(withdraw);
        assertTrue(alipay instanceof WithdrawActivity);
        type(alipay, R.id.et_withdraw_count, "30");
        // Tapping with no account shows the account prompt at once, with no dialog.
        tapText(alipay, "提现");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.et_alipay_account, "angel@example.com");
        type(alipay, R.id.et_true_name, "安琪");
        type(alipay, R.id.et_phone, "13800000002");
        tapText(alipay, "提现");
        // The confirm dialog must be accepted before the request is sent, and the balance then
        // drops from 200 to 170.
        confirm();
        waitUntil(() -> "提现已提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("170", userField(2, "left_mibill"));

        ShadowToast.reset();
        tap(withdraw, R.id.btn_withdraw);
        // An empty amount is refused without a dialog.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.input_money, "250");
        tap(withdraw, R.id.btn_withdraw);
        confirm();
        // 250 is more than the 170 left, and it is refused only after the confirm.
        waitUntil(() -> "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        type(withdraw, R.id.input_money, "120");
        tap(withdraw, R.id.btn_withdraw);
        confirm();
        // A valid 120 is sent, and the screen finishes.
        waitUntil(withdraw::isFinishing);

        Activity after = openWallet(home);
        tap(after, R.id.fl_recharge_detail);
        waitUntil(() -> texts(after).contains("-120元"));
        String shown = texts(after);
        // 170 minus 120 leaves 50. The Alipay withdrawal of 30 is still pending, and the 120 one
        // is listed as well.
        assertTrue(shown, shown.contains("50\n元") && shown.contains("-30元\n审核中") && shown.contains("提现到支付宝 angel@example.com\n"));
    }

    @Test
    public void withdrawAmountRules() {
        Activity home = startSignedIn("13800000003");
        // 99.5 sets up the edge case, with 99.51 just above it.
        setUserField(3, "left_mibill", "99.5");
        Activity wallet = openWallet(home);
        waitUntil(() -> texts(wallet).contains("99.5\n元"));
        tap(wallet, R.id.btn_recharge);
        Activity withdraw = follow(wallet);
        // Each case pairs an input with its toast. The non-number and zero are refused without a
        // dialog, while 99.51 needs the confirm before it is refused.
        String[][] cases = {{"abc", "请输入提现金额"}, {"0", "提现金额必须大于零"}, {"99.51", "提现金额超过可提现余额"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            type(withdraw, R.id.input_money, c[0]);
            tap(withdraw, R.id.btn_withdraw);
            if (c[0].equals("99.51")) confirm();
            waitUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // withdraw_all fills in the whole 99.5, which is allowed and leaves 0.
        tap(withdraw, R.id.withdraw_all);
        tap(withdraw, R.id.btn_withdraw);
        confirm();
        waitUntil(withdraw::isFinishing);
        assertEquals("0", userField(3, "left_mibill"));
    }

    @Test
    public void weChatResultCodesMapToPaidCancelledFailed() {
        List<Integer> results = new ArrayList<>();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // start takes the callback and starts WXPayEntryActivity, and the intent it started is
        // used to build the screen that receives the responses.
        WXPayEntryActivity.start(app, new RechargeCoinModel.WeChatPayModel(), (code, message) -> results.add(code));
        WXPayEntryActivity pay = (WXPayEntryActivity) Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).create().get();
        // OK gives 1, user cancel gives -2 and send failure gives -1, all after the -1 from start.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            pay.onResp(resp);
        }
        // the first -1: no WeChat app here, so the request was never sent
        assertEquals(java.util.Arrays.asList(-1, 1, -2, -1), results);
    }

    /** The Mine tab's wallet entry: HiMyWalletActivity.start. */
    static Activity openWallet(Activity home) {
        // follow returns the screen this start opened.
        HiMyWalletActivity.start(home);
        return follow(home);
    }

    /** The payment provider confirms the order: only tests do this. */
    static void markPaid(String orderNo) {
        Store store = AppDriver.server().store();
        synchronized (store) {
            // Settles the order, so later reads of balance or VIP see it.
            WalletApi.markPaid(store, orderNo);
        }
    }

    /** The id of the user signed up last. */
    static int newestUser() {
        Store store = AppDriver.server().store();
        synchronized (store) {
            // Takes the last key of store.users, which is the newest user only if that map keeps
            // insertion order.
            return new ArrayList<>(store.users.keySet()).get(store.users.size() - 1);
        }
    }

    static String userField(int userId, String field) {
        Store store = AppDriver.server().store();
        synchronized (store) {
            // Values come back as strings, the way the server stores them, so tests compare "0"
            // rather than 0.
            return store.user(userId).get(field).getAsString();
        }
    }

    static void setUserField(int userId, String field, String value) {
        Store store = AppDriver.server().store();
        synchronized (store) {
            // The value is stored as a JSON string, matching how balances are read back.
            store.user(userId).addProperty(field, value);
        }
    }

    /** Presses the positive button of the confirm dialog. */
    static void confirm() {
        // Takes the latest alert dialog, so it must be called right after the tap that opened it.
        // Idling then runs the request the confirm starts.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapText(Activity screen, String text) {
        tapText(screen.getWindow().getDecorView(), text);
    }

    /** Taps what a finger on the first shown text would hit: the text or the row around it. */
    static void tapText(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            // From the matching text, this climbs to the nearest clickable view, the text itself
            // included. A match with no clickable ancestor is skipped and the search goes on.
            for (View row = v; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                if (row.isClickable()) return row;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The view of a tab's page. */
    static View page(Activity screen, int tab) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
        // Returns the view of the fragment that getItem gives for the tab, which is null if that
        // fragment has no view.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** Scrolls to the end of the list and drags it up, as a finger asks for the next page. */
    static void pullUp(RecyclerView list) {
        // The list is scrolled to its last row first, since the next page is asked for at the end
        // of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The list's parent is taken to be the swipe layout that handles the drag.
        View swipy = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px above the bottom edge, in the middle, moves 60 px up every 10 ms
        // for ten steps, and lifts 600 px higher at 120 ms.
        float x = swipy.getWidth() / 2f, y = swipy.getHeight() - 10;
        swipy.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            swipy.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        swipy.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
