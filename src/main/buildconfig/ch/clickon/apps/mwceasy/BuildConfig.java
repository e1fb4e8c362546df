package ch.clickon.apps.mwceasy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ch.clickon.apps.mwceasy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 49;
  public static final String VERSION_NAME = "3.3.11";
  public static final String BASE_URL = "${buildconfig.baseUrl}";
  public static final boolean ANALYTICS_ENABLED = true;
  public static final boolean CRASH_REPORT_ENABLED = true;
  public static final String URL_PROTOCOL = "${buildconfig.urlProtocol}";
  public static final String PRINT_NOTIFY_URL = "${buildconfig.printNotifyUrl}";
}
