/*
 * Converts dp to pixels, rounded: 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.sy277.app.core.utils.display

import android.content.Context
import android.content.res.Resources

object DensityUtil {
    fun dp2px(context: Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()
}
