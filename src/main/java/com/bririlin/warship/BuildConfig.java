package com.bririlin.warship;

public final class BuildConfig {
  public final static boolean DEBUG = false;
  public final static String APPLICATION_ID = "com.aokgame.dbp.pacific.cn.joyfortad";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "game";
  public final static int VERSION_CODE = 108;
  public final static String VERSION_NAME = "1.1.8";
}
