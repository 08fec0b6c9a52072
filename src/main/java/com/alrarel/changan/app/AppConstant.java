package com.alrarel.changan.app;

import com.alrarel.changan.api.ApiConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared state and keys.
 */
public class AppConstant {
    /** The chosen city and district (area) by name and id; MainActivity falls back to 福州市/鼓楼区. */
    public static String city = "";
    public static String area = "";
    public static String cityID = "";
    public static String districtID = "";
    /** The ids of 福州市 and its 鼓楼区, from the backend's area lists. */
    public static String defaultCityID = "";
    public static String defaultDistrictID = "";
    /** The district the device was located in ("" while unlocated). */
    public static String fixedArea = "";
    /** Set when the device was located in another city than the saved one. */
    public static boolean isTranCity = false;
    /** The logged-in member's phone number. */
    public static String phone = "";
    /** The tenantIDs the member follows. */
    public static List<String> attentionInfos = new ArrayList<>();
    /** The backend's page of a shared article; its query follows directly. */
    public static String shareUrl = ApiConstants.BASE_URL + "share?";

    /** Intent extras of an article's detail screen. */
    public static final String NEWS_POST_ID = "NEWS_POST_ID";
    public static final String NEWS_TENANT_ID = "NEWS_TENANT_ID";
    /** Arguments of a tag's article list (NewsFrament). */
    public static final String NEWS_TAG_ID = "NEWS_TAG_ID";
    public static final String NEWS_KEY_ID = "NEWS_KEY_ID";
}
