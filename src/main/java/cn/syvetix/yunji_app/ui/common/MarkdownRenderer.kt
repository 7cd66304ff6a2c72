/*
 * Renders a Markdown string in Compose through a classic TextView that hosts a Markwon renderer
 * with table, task-list, strikethrough and Coil image plugins. When an image callback is given,
 * the renderer wraps each image span with an ImageClickSpan carrying the image destination. Text
 * and link colours default to the current theme. They are turned into ARGB ints and passed, with
 * the renderer and the Markdown, to MarkdownTextViewUpdater as the view's update step.
 */
package cn.syvetix.yunji_app.ui.common

import android.content.Context
import android.widget.TextView

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import app.render2.MarkdownTextViewUpdater

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.SpanFactory
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.image.ImageProps
import io.noties.markwon.image.coil.CoilImagesPlugin

import org.commonmark.node.Image

@Composable
fun RenderMarkdown(
    markdown: String,
    modifier: Modifier = Modifier,
    textColor: Color? = null,
    linkTextColor: Color? = null,
    onImageClick: ((String) -> Unit)? = null
) {
    val context = LocalContext.current
    // The Markwon instance is rebuilt only when the context or the onImageClick reference changes,
    // so a caller passing a new lambda on each recomposition gets a new renderer every time.
    val markwon = remember(context, onImageClick) {
        // Both branches install the same plugins; only the click branch adds the span-factory
        // override.
        if (onImageClick != null) {
            Markwon.builder(context)
                .usePlugin(TablePlugin.create(context))
                .usePlugin(TaskListPlugin.create(context))
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(CoilImagesPlugin.create(context))
                .usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                        // If no Image factory has been registered, the builder is left untouched
                        // and images get no click span.
                        val originalFactory = builder.getFactory(Image::class.java) ?: return
                        // Keep the original image span and add a click span carrying the image destination
                        builder.setFactory(Image::class.java, SpanFactory { configuration, props ->
                            val originalSpans = originalFactory.getSpans(configuration, props)
                            // A missing destination becomes "", which ImageClickSpan ignores when
                            // tapped.
                            val destination = ImageProps.DESTINATION.get(props).orEmpty()
                            // Returning both keeps the image drawing while the same text range
                            // also responds to clicks.
                            arrayOf(originalSpans, ImageClickSpan(destination, onImageClick))
                        })
                    }
                })
                .build()
        } else {
            Markwon.builder(context)
                .usePlugin(TablePlugin.create(context))
                .usePlugin(TaskListPlugin.create(context))
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(CoilImagesPlugin.create(context))
                .build()
        }
    }

    // Default to LocalContentColor for adaptive theming; allow overrides
    val effectiveTextColor = textColor ?: LocalContentColor.current
    // With no override, links take the theme's primary colour, while body text follows
    // LocalContentColor.
    val effectiveLinkColor = linkTextColor ?: MaterialTheme.colorScheme.primary

    // TextView colour setters take ARGB ints, so the Compose colours are converted once per
    // composition.
    val textArgb = effectiveTextColor.toArgb()
    val linkArgb = effectiveLinkColor.toArgb()

    AndroidView(
        factory = { ctx: Context ->
            TextView(ctx).apply {
                // This factory runs once when the view is created, so only fixed view settings
                // belong here; per-content work goes through the update step.
                setTextIsSelectable(false)
                // Allow horizontal scrolling for wide content like tables
                setHorizontallyScrolling(true)
                // A scrolling movement method lets the TextView scroll its own content,
                // horizontally included.
                movementMethod = android.text.method.ScrollingMovementMethod.getInstance()
                isVerticalScrollBarEnabled = true
            }
        },
        modifier = modifier
            .fillMaxSize(),
        update = MarkdownTextViewUpdater(textArgb, linkArgb, markwon, markdown)
    )
}
