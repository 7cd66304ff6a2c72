/*
 * Holds composable lambdas created once as object properties so callers can reuse the same
 * instances. They are a save check icon tinted with the theme's primary colour, an overflow "more"
 * icon, "confirm" and "cancel" labels, and a title and URL-style placeholder text for inserting a
 * link.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
	internal object WysiwygEditorScreenKt {
		val `lambda-1`: @Composable () -> Unit = {
			Icon(
				imageVector = Icons.Filled.Check,
				contentDescription = "保存",
				tint = MaterialTheme.colorScheme.primary,
			)
		}

		val `lambda-2`: @Composable () -> Unit = {
			Icon(
				imageVector = Icons.Filled.MoreVert,
				contentDescription = "更多",
			)
		}

		/**
		 * The RowScope receiver means these two labels can only be passed where a slot's content
		 * runs inside a RowScope.
		 */
		val `lambda-3`: @Composable RowScope.() -> Unit = {
			Text("确定")
		}

		val `lambda-4`: @Composable RowScope.() -> Unit = {
			Text("取消")
		}

		val `lambda-5`: @Composable () -> Unit = {
			Text("插入链接")
		}

		val `lambda-6`: @Composable () -> Unit = {
			Text("https://…")
		}
	}
}
