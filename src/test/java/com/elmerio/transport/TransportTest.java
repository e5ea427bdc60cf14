/*
 * Checks both request stacks against the in-process server: the ApiRequest/ApiCallback style and
 * the exe/ResponseCallback style. The tests cover the body cipher, sending a File field as a
 * multipart part, how server failures and a missing session reach the callbacks and the EventBus,
 * and that both stacks end at once when there is no network. Recorder keeps the order of
 * ApiCallback calls as strings, so a test can compare whole sequences.
 */
package com.elmerio.transport;

import android.content.Context;
import android.net.ConnectivityManager;

import com.elmerio.AppDriver;
import com.elmerio.base.ApiCallback;
import com.elmerio.base.ApiRequest;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.login.model.RegisterModel;
import com.elmerio.login.request.RegisterRequest;
import com.elmerio.login.request.SendCodeRequest;
import com.elmerio.base.networking.BNBaseModel;
import com.network.model.BaseRsltParams;
import com.network.support.CryptoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    /** An A-style request on /sys/sendcode, which fails for a bad number. */
    static class SendCodeApiRequest extends ApiRequest<BaseRsltParams> {
        @Override
        protected String getPath() {
            // The anonymous subclass in the session test overrides this path to reach another
            // endpoint with the same result type.
            return buildUrl("sys", "sendcode");
        }

        @Override
        protected Class<BaseRsltParams> getResultClass() {
            return BaseRsltParams.class;
        }
    }

    static class Recorder extends ApiCallback<BaseRsltParams> {
        /**
         * Each callback appends a tag, and failures add the server's message, so a run reads like
         * [failure:..., complete].
         */
        final List<String> calls = new ArrayList<>();

        @Override public void onNetworkError() { calls.add("network"); }
        @Override public void onSuccess(BaseRsltParams p) { calls.add("success"); }
        @Override public void onFailure(BaseRsltParams p) { calls.add("failure:" + p.msg); }
        @Override public void onComplete() { calls.add("complete"); }
    }

    public static class Sessions {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void on(EventMessages.ErrorMessage e) {
            messages.add(e.getMessage());
        }
    }

    @Test
    public void cipherRoundTripsAndRejectsPlainText() throws Exception {
        String json = "{\"mobile\":\"13800000001\",\"name\":\"小明\"}";
        String a = CryptoHelper.encrypt(json);
        // Two encryptions of the same text must differ, and both must still decrypt back to the
        // original.
        assertNotEquals(a, CryptoHelper.encrypt(json));
        assertEquals(json, CryptoHelper.decrypt(a));
        try {
            // Text that is not ciphertext must make decrypt throw rather than return garbage.
            CryptoHelper.decrypt("{\"status\":1}");
            fail();
        } catch (Exception expected) {
            // the parsers then read the body as it is
        }
    }

    @Test
    public void fileFieldGoesAsMultipartPart() throws Exception {
        String mobile = "13711112222";
        // The store must issue a code before registration, and lastSmsCode then reads it back as
        // the SMS would deliver it.
        AppDriver.server().store().sendCode(mobile);
        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // A PNG signature followed by a few bytes is enough, because the download below must match
        // these bytes exactly.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, 3};
        Files.write(avatar.toPath(), bytes);
        RegisterRequest request = new RegisterRequest();
        request.mobile = mobile;
        request.sms_code = AppDriver.server().lastSmsCode(mobile);
        request.username = "上传者";
        request.sex = "1";
        request.avatar = avatar;
        final RegisterModel[] answer = new RegisterModel[1];
        // Only onError is overridden, and the test expects the registered model to arrive there.
        request.exe(new ResponseCallback<RegisterModel>() {
            @Override
            public void onError(RegisterModel model, ApiError error) {
                answer[0] = model;
            }
        });
        AppDriver.waitUntil(() -> answer[0] != null);
        // Fetching avatar_url and comparing the bytes shows the file went as a binary part and not
        // as a text field.
        try (InputStream in = new URL(answer[0].avatar_url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void failuresReachCallbacksAndSessionErrorsAreAnnounced() {
        AppDriver.server();
        Sessions sessions = new Sessions();
        EventBus.getDefault().register(sessions);

        Recorder recorder = new Recorder();
        SendCodeApiRequest bad = new SendCodeApiRequest();
        // A two-digit mobile makes the server answer with a failure, which must be the first
        // callback, before complete.
        bad.putParam("mobile", "12");
        bad.execute(recorder);
        AppDriver.waitUntil(() -> recorder.calls.contains("complete"));
        assertEquals("failure:请输入正确的手机号", recorder.calls.get(0));

        final ApiError[] error = new ApiError[1];
        SendCodeRequest b = new SendCodeRequest();
        // An empty mobile on the exe stack gives an ApiError with code 0 and must not be announced
        // as a session error.
        b.mobile = "";
        b.exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel model, ApiError e) {
                error[0] = e;
            }
        });
        AppDriver.waitUntil(() -> error[0] != null);
        assertEquals(0, error[0].code);
        assertEquals(0, sessions.messages.size());

        // a request that needs a session, with none: both stacks announce it
        Recorder guarded = new Recorder();
        // The result type is the same, but pushdevicetoken needs a session and no user is signed
        // in here.
        new SendCodeApiRequest() {
            @Override
            protected String getPath() {
                return buildUrl("sys", "pushdevicetoken");
            }
        }.execute(guarded);
        AppDriver.waitUntil(() -> guarded.calls.contains("complete"));
        assertEquals("failure:登录已过期，请重新登录", guarded.calls.get(0));
        // Exactly one ErrorMessage is on the bus: only the session failure is announced, not the
        // two failures before it.
        assertEquals(1, sessions.messages.size());
    }

    @Test
    public void offlineRequestsEndAtOnceWithNetworkError() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both stacks must fail before any request is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        Recorder recorder = new Recorder();
        new SendCodeApiRequest().execute(recorder);
        // There is no waitUntil here: network and complete must already have run, in that order,
        // inside execute.
        assertEquals("[network, complete]", recorder.calls.toString());

        final ApiError[] error = new ApiError[1];
        new SendCodeRequest().exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel model, ApiError e) {
                // Offline, onError gets no model, only the network error.
                assertNull(model);
                error[0] = e;
            }
        });
        // error[0] must also be set synchronously, or it would still be null when read here.
        assertEquals(ApiError.networkError().code, error[0].code);
    }
}
