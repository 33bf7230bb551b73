/*
 * Holds one integer layout identifier as a static constant.
 */
package me.bakumon.library;

public final class R$layout {
  public static final int simple_item = 0x7f0c0289;

  private R$layout() {}
}
