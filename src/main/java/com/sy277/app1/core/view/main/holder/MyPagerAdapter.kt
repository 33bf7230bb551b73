/*
 * Serves a fixed list of views as ViewPager pages. With loop on, the count is Int.MAX_VALUE and
 * positions wrap by modulo, so with three views position 7 shows views[1]. An empty list gives a
 * count of 0 even with loop, so no page is ever asked for and the modulo never divides by zero.
 */
package com.sy277.app1.core.view.main.holder

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Ready views as pages, pageWidth (of the pager's width) wide; loop repeats them. */
class MyPagerAdapter(private val views: List<View>, private val pageWidth: Float, private val loop: Boolean) : PagerAdapter() {
    override fun getCount() = if (loop && views.isNotEmpty()) Int.MAX_VALUE else views.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        views[position % views.size].also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    override fun getPageWidth(position: Int) = pageWidth
}
