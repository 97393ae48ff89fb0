package app.buildinfo;

public final class BuildConfig {
    public static final String APPLICATION_ID = "org.videolan";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 2;

    public static final String VERSION_NAME = "3.0.0";

    public static final boolean DEBUG = false;
}
