/*
 * Process-wide static holder for connection details. Every field starts null and can be read or
 * replaced from anywhere, either through the accessors or directly, since the fields are public.
 * serverUrl and apiKey have getters but no setters here, so they change only by writing the public
 * fields. Nothing is persisted, so the values last only as long as the process.
 */
package com.obtarix.roomiptv;

public class SessionStore {
    public static String host = null;
    public static String username = null;
    public static String serverUrl = null;
    public static String apiKey = null;
    public static String protocol = null;
    public static String password = null;
    public static String port = null;

    public static String getHost() {
        return host;
    }
    public static String getServerUrl() {
        return serverUrl;
    }
    public static String getApiKey() {
        return apiKey;
    }
    public static String getPassword() {
        return password;
    }
    public static String getPort() {
        return port;
    }
    public static String getProtocol() {
        return protocol;
    }
    public static String getUsername() {return username;}

    public static void setHost(String host) {
        SessionStore.host = host;
    }
    public static void setPassword(String password) {
        SessionStore.password= password;
    }
    public static void setPort(String port) {
        SessionStore.port= port;
    }
    public static void setProtocol(String protocol) {
        SessionStore.protocol= protocol;
    }
    public static void setUsername(String username) {
        SessionStore.username = username;
    }

}
