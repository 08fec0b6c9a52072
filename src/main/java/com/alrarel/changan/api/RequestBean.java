package com.alrarel.changan.api;

import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.utils.SharePreferenceUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Signs a request's parameters and makes the headers every endpoint takes.
 * sign = lower-case hex MD5 (32 digits) of the UTF-8 text "k1=v1&k2=v2..." over the parameters in
 * key order, leaving out those whose value is null.
 */
public class RequestBean {

    public static String apiSign(SortedMap<String, String> params) {
        return sign(params);
    }

    public static String apiSignO(SortedMap<String, Object> params) {
        return sign(params);
    }

    /**
     * The sign of a request without parameters (of the empty text).
     */
    public static String apiNoParamers() {
        return sign(new TreeMap<String, Object>());
    }

    /**
     * The headers: "sign" and "accessToken" (the stored login token, "" when logged out).
     */
    public static Map<String, String> getVerDevice(String sign) {
        Map<String, String> headers = new HashMap<>();
        headers.put("sign", sign);
        headers.put("accessToken", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
        return headers;
    }

    private static String sign(SortedMap<String, ?> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
