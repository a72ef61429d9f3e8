package net.quaravex.sttoolbox;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
