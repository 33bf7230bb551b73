/*
 * Holds one integer string identifier as a static constant.
 */
package me.bakumon.library;

public final class R$string {
  public static final int app_name = 0x7f11003d;

  private R$string() {}
}
