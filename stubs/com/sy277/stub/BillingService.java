// Stand-in for the payment service (not the real one): it answers unpaid. Only a test's own call to
// setPaidForTest changes that.
package com.sy277.stub;

/**
 * pay ignores both its arguments, and the static flag is shared by every caller in the process.
 */
public final class BillingService {
  private static boolean paid;

  public static boolean pay(String payMethod, int rmb) {
    return paid;
  }

  public static void setPaidForTest(boolean value) {
    paid = value;
  }
}
