// Stand-in for the screen-size helper of com.blankj.utilcode: e() is the screen width in pixels.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class p {
  public static int e() {
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }
}
