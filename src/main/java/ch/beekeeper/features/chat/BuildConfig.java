package ch.beekeeper.features.chat;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "ch.beekeeper.features.chat";

  public static final String BUILD_TYPE = "release";

  public static final String APP_VERSION_NAME = "7.22.0b216";

}
