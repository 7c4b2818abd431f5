package com.yandex.pay.inapps.core.utils;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final Boolean IS_INTERNAL = false;
}
