package com.oplus.vd.base.plugin;

public final class R {
  private R() {
  }
}
