package ch.beekeeper.baehlerdropa;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "7.22.0b216";

  public static final String APPLICATION_ID = "ch.beekeeper.baehlerdropa";

  public static final int VERSION_CODE = 72200216;

}
