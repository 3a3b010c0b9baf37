package api;

public final class ApiConfig {
    public static final ApiConfig INSTANCE = new ApiConfig();

    /** The one setting of the server address; both clients read it (runs and tests point it at the stand-in). */
    public static final String SERVER_PROPERTY = "monkeysphone.server";
    private static final String DEFAULT_URL = "https://app.shop.example/";

    private ApiConfig() {}

    /**
     * The trailing slash lets relative paths like "_app/..." resolve beneath this URL.
     */
    public final String getBaseUrl() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_URL);
    }

    /**
     * The form-post client's URLs start with the app_prefix resource, the default address: they
     * are moved onto the configured one.
     */
    public final String resolve(String url) {
        String prefix = DEFAULT_URL.substring(0, DEFAULT_URL.length() - 1);
        return url.startsWith(prefix) ? getBaseUrl() + url.substring(prefix.length()).replaceFirst("^/", "") : url;
    }
}
