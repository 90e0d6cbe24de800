/*
 * Keeps session data in the private preferences file "credentials". It stores the auth and refresh
 * tokens, user name, socket code, push tokens per service, device id, backend host or base URL,
 * tester flag and current cart token. Every getter reads the file directly, and every setter
 * writes one key with apply(). A value that was just set therefore reads back at once, while the
 * disk write finishes in the background. The auth token sits behind several getters, including
 * TokenStore.getToken and IdProvider.getId, so they all change together when it is saved.
 */
package credentials;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.FlagProvider;
import app.settings.IdProvider;
import app.settings.NameProvider;
import app.settings.TokenStore;
import app.settings.UrlProvider;
import push.PushService;

/**
 * The user's credentials and the backend host, kept in shared preferences.
 */
public class CredentialStore implements IdProvider, TokenStore, UrlProvider, NameProvider, FlagProvider {

    private static final String PREF_NAME = "credentials";
    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_SOCKET_CODE = "socket_code";
    /**
     * This is a prefix: the PushService name is appended, so each service has its own entry. For
     * example, the FCM token is stored under "push_token_FCM".
     */
    private static final String KEY_PUSH_TOKEN = "push_token_";
    private static final String KEY_DEVICE_UUID = "device_uuid";
    private static final String KEY_HOST = "host";
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_TESTER = "tester";
    private static final String KEY_CART = "current_cart";
    private static final String DEFAULT_HOST = "release-mobile";

    private final SharedPreferences prefs;

    public CredentialStore(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getAuthToken() {
        return prefs.getString(KEY_AUTH_TOKEN, null);
    }

    public void saveAuthToken(String token) {
        // Saving null removes the key. After that, isLoggedIn returns false and getAccessToken
        // returns an empty string.
        prefs.edit().putString(KEY_AUTH_TOKEN, token).apply();
    }

    public String getUserToken() {
        return getAuthToken();
    }

    public String getCredentials() {
        return getAuthToken();
    }

    public String getAccessToken() {
        String token = getAuthToken();
        // Never null, unlike getAuthToken: callers get an empty string when no token is saved.
        return token == null ? "" : token;
    }

    public String getRefreshToken() {
        return prefs.getString(KEY_REFRESH_TOKEN, null);
    }

    public void setRefreshToken(String token) {
        prefs.edit().putString(KEY_REFRESH_TOKEN, token).apply();
    }

    public String getUserName() {
        return prefs.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String name) {
        prefs.edit().putString(KEY_USER_NAME, name).apply();
    }

    public String getSocketCode() {
        return prefs.getString(KEY_SOCKET_CODE, "");
    }

    public void setSocketCode(String code) {
        prefs.edit().putString(KEY_SOCKET_CODE, code).apply();
    }

    public boolean isLoggedIn() {
        // True for any saved token. Its value is not checked here.
        return getAuthToken() != null;
    }

    public String getPushToken(PushService service) {
        return prefs.getString(KEY_PUSH_TOKEN + service.name(), null);
    }

    public void savePushToken(String token, PushService service) {
        prefs.edit().putString(KEY_PUSH_TOKEN + service.name(), token).apply();
    }

    public void savePushToken(String token) {
        // Without a service, the token is stored for FCM.
        savePushToken(token, PushService.FCM);
    }

    public void setPushToken(String token, PushService service) {
        // setPushToken and saveToken(token, service) both write the same per-service key as
        // savePushToken.
        savePushToken(token, service);
    }

    public void saveToken(String token, PushService service) {
        savePushToken(token, service);
    }

    public String getDeviceUuid() {
        return prefs.getString(KEY_DEVICE_UUID, null);
    }

    public void setDeviceUuid(String uuid) {
        prefs.edit().putString(KEY_DEVICE_UUID, uuid).apply();
    }

    /** The backend environment name (dev, release, release-mobile...), edited in the debug menu. */
    public String getHost() {
        // Falls back to DEFAULT_HOST when no host has been saved.
        return prefs.getString(KEY_HOST, DEFAULT_HOST);
    }

    public void setHost(String host) {
        prefs.edit().putString(KEY_HOST, host).apply();
    }

    /** A full base URL that replaces the host's (e.g. a local server); null when not set. */
    public String getBaseUrl() {
        return prefs.getString(KEY_BASE_URL, null);
    }

    public void setBaseUrl(String baseUrl) {
        prefs.edit().putString(KEY_BASE_URL, baseUrl).apply();
    }

    public String getApiUrl() {
        String baseUrl = getBaseUrl();
        // A saved base URL wins over the host. Otherwise the host becomes the first label of a
        // fixed domain, with an https scheme and an /api/ path, so setHost("dev") changes only
        // that label.
        return baseUrl != null ? baseUrl : "https://" + getHost() + ".backend.example/api/";
    }

    public boolean isTester() {
        // False until setTester(true) has been saved.
        return prefs.getBoolean(KEY_TESTER, false);
    }

    public void setTester(boolean tester) {
        prefs.edit().putBoolean(KEY_TESTER, tester).apply();
    }

    public String getCurrentCart() {
        return prefs.getString(KEY_CART, null);
    }

    public void setCurrentCart(String cartToken) {
        prefs.edit().putString(KEY_CART, cartToken).apply();
    }

    // TokenStore: the auth token sent with each request.
    @Override
    public String getToken() {
        return getAuthToken();
    }

    @Override
    public void saveToken(String token) {
        saveAuthToken(token);
    }

    // IdProvider, NameProvider, UrlProvider, FlagProvider, as app.di2.AppModule wires them.
    @Override
    public String getId() {
        // Returns the access token, so getId is never null and is empty while logged out.
        return getAccessToken();
    }

    @Override
    public String getName() {
        return getUserName();
    }

    @Override
    public String getUrl() {
        // getUrl returns the saved socket code, not getApiUrl.
        return getSocketCode();
    }

    @Override
    public boolean isEnabled() {
        // Enabled exactly when an auth token is saved.
        return isLoggedIn();
    }
}
