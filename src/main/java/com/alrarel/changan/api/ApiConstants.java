package com.alrarel.changan.api;

/**
 * The backend's address: this machine unless the system property "changan.host" names another.
 */
public class ApiConstants {
    public static String BASE_URL = System.getProperty("changan.host", "http://127.0.0.1:8080/");

    /**
     * The type of a news channel the backend lists: its articles are the ones under its naviID.
     */
    public static String getType(String naviID) {
        return naviID;
    }
}
