/*
 * Holds two integer identifiers as static constants, never instantiated.
 */
package me.bakumon.library;

public final class R$id {
  public static final int iv_image = 0x7f09032d;

  public static final int tv_content = 0x7f09077d;

  private R$id() {}
}
