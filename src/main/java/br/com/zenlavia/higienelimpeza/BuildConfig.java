package br.com.zenlavia.higienelimpeza;

public final class BuildConfig {
    public static final String API_ENDPOINT = "https://api.example/";
    public static final String CONFIG_VERSION = "and_";
    public static final boolean DEBUG = false;
    public static final boolean ENABLE_CRASHLYTICS = true;
    public static final String PREF_NAME = "ZenlaviaPreferences";
    public static final String PREF_PUSH_NAME = "ZenlaviaPushPreferences";
    public static final String REALM_FILE_NAME = "zenlavia.realm";
    public static final int REALM_SCHEMA_VERSION = 1;
    public static final String REMOTE_CONFIG_LATEST = "zenlavia_latest_version";
    public static final String REMOTE_CONFIG_MODE = "zenlavia_version";
    public static final int VERSION_CODE = 200409;
    public static final String VERSION_NAME = "2.2.1";
    public static final String API_PATH = "";
    public static final String API_VERSION = "";
    public static final String APPLICATION_ID = "br.com.zenlavia.higienelimpeza";
    public static final String BUILD_TYPE = "production";
}
