// Stand-in for UMeng social's UMShareAPI (the UMeng share SDK is not served by Maven Central), a
// plain stand-in for the platforms' sign-in. Each platform has one local account on this device:
// its openid is made on the first sign-in and kept in the shared preferences
// "umeng_socialize_accounts". getPlatformInfo answers on the main looper with onStart and then
// onComplete carrying that account's profile: "openid", "name" (the
// platform's name + "用户"), and "gender", "iconurl", "profile_image_url", "city", "province"
// (empty: a local account has no such details). isAuthorize is true once a platform has signed in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    /** The action code handed to UMAuthListener for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private final SharedPreferences accounts;

    private UMShareAPI(Context context) {
        accounts = context.getSharedPreferences("umeng_socialize_accounts", Context.MODE_PRIVATE);
    }

    /** The accounts live in the preferences, so each call may hand out a new instance. */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context.getApplicationContext());
    }

    /** The real SDK finishes its sign-in and share screens here; this stand-in opens none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return accounts.contains(platform.name());
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String openid = accounts.getString(platform.name(), null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
            accounts.edit().putString(platform.name(), openid).apply();
        }
        final Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("name", platform.toSnsPlatform().mShowWord + "用户");
        data.put("gender", "");
        data.put("iconurl", "");
        data.put("profile_image_url", "");
        data.put("city", "");
        data.put("province", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }
}
