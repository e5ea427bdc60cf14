/*
 * Checks two start-up behaviours under Robolectric: where the splash screen sends the user for
 * each kind of saved login, and that the account content provider keeps a row through insert,
 * update, query and delete. The launch helper builds a new splash screen on each call, so each
 * launch reads whatever login was saved before it.
 */
package com.elmerio;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.elmerio.himainstub.activity.HiMainActivity;
import com.elmerio.himainstub.scanning.ScanningDialogActivity;
import com.elmerio.hilogin.activity.HiLoginActivity;
import com.elmerio.login.model.LoginModel;
import com.elmerio.model.provider.contract.AccountContract;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs the splash screen through setup and returns the class name of the activity it started;
     * this fails with a NullPointerException if the splash started nothing.
     */
    private String launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must finish itself after handing over, or a back press would return to it.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensLoginWithoutTokenAndHomeWithOne() {
        // With no saved login, the launcher goes to the login screen.
        assertEquals(HiLoginActivity.class.getName(), launch());

        LoginModel visitor = new LoginModel("13800000001", "7", "token-1");
        // A user_type of "1" sends the launcher to ScanningDialogActivity, while "2" (the login
        // saved below) sends it to HiMainActivity.
        visitor.user_type = "1";
        UserSessionHelper.saveLoginModel(visitor);
        // Each saveLoginModel is read by the next launch, so the asserts depend on this order of
        // save, then launch.
        assertEquals(ScanningDialogActivity.class.getName(), launch());

        LoginModel host = new LoginModel("13800000002", "8", "token-2");
        host.user_type = "2";
        UserSessionHelper.saveLoginModel(host);
        assertEquals(HiMainActivity.class.getName(), launch());
    }

    @Test
    public void contentProviderKeepsAccountRow() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("username", "alice");
        values.put("age", 21);
        // A null Uri would mean the provider refused the insert.
        Uri uri = resolver.insert(AccountContract.AccountInfoUri.ACCOUNT_INFO_URI, values);
        assertTrue(uri != null);

        values.put("age", 22);
        // The selection matches the row by username, so exactly one row must change.
        assertEquals(1, resolver.update(AccountContract.AccountInfoUri.ACCOUNT_INFO_URI, values, "username=?", new String[]{"alice"}));
        Cursor c = resolver.query(AccountContract.AccountInfoUri.ACCOUNT_INFO_URI, new String[]{"username", "age"}, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("alice", c.getString(0));
        assertEquals(22, c.getInt(1));
        // A count of one shows the update changed the row in place instead of adding a second one.
        assertEquals(1, c.getCount());
        c.close();
        // Deleting the row leaves the provider empty again for later tests.
        assertEquals(1, resolver.delete(AccountContract.AccountInfoUri.ACCOUNT_INFO_URI, "username=?", new String[]{"alice"}));
    }
}
