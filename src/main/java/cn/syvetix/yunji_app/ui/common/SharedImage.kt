package cn.syvetix.yunji_app.ui.common

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import coil.memory.MemoryCache
import coil.request.ImageRequest

/** The animation scope of the route a screen is shown in, for shared image elements; none outside a route. */
val LocalAnimatedVisibilityScope = compositionLocalOf<AnimatedVisibilityScope?> { null }

/** The navigation host's shared-transition scope; none outside it. */
@OptIn(ExperimentalSharedTransitionApi::class)
val LocalSharedTransitionScope = compositionLocalOf<SharedTransitionScope?> { null }

/** The key under which an image is shared between a list and the preview, also its memory-cache key; none for a blank URL. */
fun heroImageKey(url: String): String? = url.takeIf { it.isNotBlank() }?.let { "hero:$it" }

/** A request for [url] cached under [key], so the preview shows at once what the list already holds. */
fun sharedImageRequest(context: Context, url: String, key: String?): ImageRequest =
    ImageRequest.Builder(context).data(url).apply {
        key?.let { memoryCacheKey(MemoryCache.Key(it)); placeholderMemoryCacheKey(MemoryCache.Key(it)) }
    }.build()

/** Marks an image as the element shared under [key] between two routes; nothing without a key or outside both scopes. */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun Modifier.sharedImageElement(key: String?): Modifier {
    val transition = LocalSharedTransitionScope.current
    val visibility = LocalAnimatedVisibilityScope.current
    if (key == null || transition == null || visibility == null) return this
    return with(transition) { this@sharedImageElement.sharedElement(rememberSharedContentState(key), visibility) }
}
