package api;

public final class ApiConfig {
    public static final ApiConfig INSTANCE = new ApiConfig();

    private ApiConfig() {}

    /**
     * The trailing slash lets relative paths like "_app/..." resolve beneath this URL.
     */
    public final String getBaseUrl() {
        return "https://app.shop.example/";
    }
}
