/*
 * Defines an empty composable lambda, so composing it draws nothing.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.Composable

internal val shareSheetLambda: @Composable () -> Unit = {}
