package am.armboldmind.idealpartner;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "am.armboldmind.idealpartner";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 43;
  public static final String VERSION_NAME = "2.4.6";
  public static final String BASE_URL = "https://service-api.example/";
  public static final String BASE_URL_STAGING = "https://staging-api.example/";
  public static final String BASE_URL_LOCAL = "http://192.168.2.104:3030/";
}
