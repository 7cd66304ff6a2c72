package cn.syvetix.yunji_app.ui.common

import android.content.Context
import coil.imageLoader
import coil.request.ImageRequest

/** Starts loading [url] into the app's image cache, so a preview opened next finds it ready. */
fun preloadImage(context: Context, url: String) {
    context.imageLoader.enqueue(ImageRequest.Builder(context).data(url).build())
}
