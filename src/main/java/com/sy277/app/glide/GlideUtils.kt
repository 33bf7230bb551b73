/*
 * Loads an image URL into an ImageView through Glide, using one drawable resource both while the
 * image loads and when the load fails.
 */
package com.sy277.app.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.sy277.app.R

object GlideUtils {
    fun load(context: Context?, url: String?, view: ImageView, placeholder: Int) {
        // A null context falls back to the view's own context, so callers without one can still
        // load.
        Glide.with(context ?: view.context).load(url).placeholder(placeholder).error(placeholder).into(view)
    }
}

/** GlideUtils with the app's placeholder. */
object ImageLoader {
    fun loadImage(context: Context?, url: String?, view: ImageView) =
        GlideUtils.load(context, url, view, R.mipmap.ic_placeholder)

    fun loadIcon(context: Context?, url: String?, view: ImageView) = loadImage(context, url, view)
}
