package com.alrarel.changan;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.ApiConstants;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.User;
import com.alrarel.changan.utils.SharePreferenceUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the screens' tests share: a fresh backend stand-in, waiting for its replies, a member who
 * is logged in.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts a backend stand-in on a free loopback port and points the app at it. */
    public static BackendServer startBackend() {
        BackendServer backend = BackendServer.start(0);
        ApiConstants.BASE_URL = backend.getUrl();
        AppConstant.attentionInfos.clear();
        return backend;
    }

    /** An address on this machine where nothing answers, as when the network is down. */
    public static String unreachableUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Runs the main looper, where the IO thread delivers the replies, until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            if (i == 1000) {
                throw new AssertionError("condition not met in 20 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps view, as a user does, and runs the main looper: ButterKnife ignores every tap until the
     * looper has run the one before.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for half a second, so that replies still on their way arrive too. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a member in by a WeChat openID and stores the login as the app does. */
    public static User login(String openID) {
        SortedMap<String, String> params = new TreeMap<>();
        params.put("loginType", "2");
        params.put("openID", openID);
        User user = Api.getDefault(0).login(RequestBean.getVerDevice(RequestBean.apiSign(params)), params)
                .toBlocking().first().entity;
        Context context = AppApplication.getAppContext();
        SharePreferenceUtil.put(context, "token", user.token);
        SharePreferenceUtil.put(context, "isLogin", true);
        return user;
    }
}
