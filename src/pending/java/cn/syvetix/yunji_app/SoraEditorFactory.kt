/*
 * Builds an editor platform view for each view id Flutter requests, reading its settings from the
 * creation arguments and giving it its own method channel named after that id.
 */
package cn.syvetix.yunji_app

import android.content.Context

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class SoraEditorFactory(
    private val messenger: BinaryMessenger,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Non-map or missing arguments fall back to defaults: plain text, light theme, empty
        // content, a 14-point font and no background override.
        val params = args as? Map<*, *>
        val scope = (params?.get("language") as? String) ?: "plaintext"
        val dark = (params?.get("dark") as? Boolean) ?: false
        val initialContent = (params?.get("initialContent") as? String) ?: ""
        val fontSize = (params?.get("fontSize") as? Number)?.toFloat() ?: 14f
        val bgColor = (params?.get("backgroundColor") as? Number)?.toInt()
        val channel = MethodChannel(messenger, "sora_editor_$viewId")
        return SoraEditorView(context, channel, scope, dark, initialContent, bgColor, fontSize)
    }
}
