package com.obtarix.roomiptv;

/**
 * Process-wide static holder. Every value is null until it is set, and all values are lost when
 * the process ends. serverUrl and apiKey have getters but no setters, so only direct field writes
 * change them.
 */
public class SessionStore {
    public static String accessToken = null;
    public static String refreshToken = null;
    public static String serverUrl = null;
    public static String apiKey = null;
    public static String userName = null;
    public static String profileName = null;
    public static String sessionId = null;

    public static String getAccessToken() {
        return accessToken;
    }
    public static String getServerUrl() {
        return serverUrl;
    }
    public static String getApiKey() {
        return apiKey;
    }
    public static String getProfileName() {
        return profileName;
    }
    public static String getSessionId() {
        return sessionId;
    }
    public static String getUserName() {
        return userName;
    }
    public static String getRefreshToken() {return refreshToken;}

    public static void setAccessToken(String token) {
        accessToken = token;
    }
    public static void setProfileName(String profile) {
        profileName= profile;
    }
    public static void setSessionId(String session) {
        sessionId= session;
    }
    public static void setUserName(String user) {
        userName= user;
    }
    public static void setRefreshToken(String refreshToken) {
        SessionStore.refreshToken = refreshToken;
    }

}
