/*
 * Passes hand-written JSON replies, parsed by Gson into BaseRespose of a string list, through
 * mFunc.call, and checks what comes back or what gets cleared. One test covers which field a
 * successful reply yields. The other covers what an expired-session error code does to the stored
 * login state and to the shared AppConstant.attentionInfos list, which must be filled in before
 * the call.
 */
package com.alrarel.changan.api;

import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.basebean.BaseRespose;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules by which every model unwraps a backend reply (read as the app's Gson reads it).
 */
@RunWith(RobolectricTestRunner.class)
public class mFuncTest {

    /**
     * The anonymous TypeToken subclass keeps the full generic type at run time, so Gson builds
     * entity and pageEntity as List<String>.
     */
    private static BaseRespose<List<String>> reply(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseRespose<List<String>>>() {
        }.getType());
    }

    @Test
    public void successYieldsEntityElsePageEntity() {
        mFunc<List<String>> func = new mFunc<>();
        // With errCode "0" and both fields set, entity wins and ["a"] comes back. With entity
        // absent, the second call falls back to pageEntity and gets ["b"].
        assertEquals(Arrays.asList("a"), func.call(reply("{\"errCode\":\"0\",\"entity\":[\"a\"],\"pageEntity\":[\"b\"]}")));
        assertEquals(Arrays.asList("b"), func.call(reply("{\"errCode\":\"0\",\"pageEntity\":[\"b\"]}")));
    }

    @Test
    public void expiredSessionClearsStoredLogin() {
        SharePreferenceUtil.put(AppApplication.getAppContext(), "isLogin", true);
        SharePreferenceUtil.put(AppApplication.getAppContext(), "token", "t1");
        SharePreferenceUtil.put(AppApplication.getAppContext(), "accessToken", "a1");
        // Each piece of login state starts non-empty, so the asserts can tell a reset from an
        // untouched value. The defaults passed to get (true, "x") would also expose a key that was
        // removed instead of reset.
        AppConstant.attentionInfos.add("7");

        // errCode "1011" is the case under test. The returned value is ignored because only the
        // side effects are checked.
        new mFunc<List<String>>().call(reply("{\"errCode\":\"1011\",\"errInfo\":\"登录过期\"}"));

        assertFalse((Boolean) SharePreferenceUtil.get(AppApplication.getAppContext(), "isLogin", true));
        assertEquals("", SharePreferenceUtil.get(AppApplication.getAppContext(), "token", "x"));
        assertEquals("", SharePreferenceUtil.get(AppApplication.getAppContext(), "accessToken", "x"));
        assertTrue(AppConstant.attentionInfos.isEmpty());
    }
}
