/*
 * Holds one string identifier, with the same value as the bakumon package's constant.
 */
package me.shaohui.advancedluban;

public final class R$string {
  public static final int app_name = 0x7f11003d;

  private R$string() {}
}
