/*
 * Callback that receives third-party login user info as a string map.
 */
package com.alrarel.changan.ui.main.model;

import java.util.Map;

public interface GetPlatformInfo {
    /**
     *获取第三方登录信息
     */
    void getUserInfo(Map<String,String> userInfoMap);
}
