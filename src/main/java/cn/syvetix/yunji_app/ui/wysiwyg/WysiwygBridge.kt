package cn.syvetix.yunji_app.ui.wysiwyg

import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * WebView ↔ Compose 通信桥。
 *
 * JS 端通过 postMessage(JSON) 上报各格式的激活状态，
 * WysiwygBridge 解析 JSON 并通过 [callback] 把结果回传给调用方。
 */
internal class WysiwygBridge(
	private val callback: (Map<String, Boolean>) -> Unit,
) {

	/** 允许 JS 上报的格式键列表。 */
	private val formatNames = listOf(
		"bold", "italic", "strike", "code",
		"h1", "h2", "h3",
		"ul", "ol", "task",
		"quote", "pre",
	)

	/**
	 * 由 JavaScript 调用，参数为各格式激活状态的 JSON，缺失的键视为 false；解析失败时忽略。
	 */
	@JavascriptInterface
	fun postMessage(json: String) {
		// Malformed JSON never reaches callback; exceptions thrown by callback are swallowed too.
		runCatching {
			val obj = JSONObject(json)
			// Every listed key is always present; keys not in formatNames are dropped.
			val state = formatNames.associateWith { name -> obj.optBoolean(name, false) }
			callback(state)
		}
	}
}
