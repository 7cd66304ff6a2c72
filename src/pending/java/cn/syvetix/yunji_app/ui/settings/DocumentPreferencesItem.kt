/*
 * Draws the document preferences section as a title followed by a four-row group. The view model
 * and all six states are handed unchanged to DocumentPreferencesContent, which chooses each row by
 * index.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.ui.common.SettingGroup
import cn.syvetix.yunji_app.ui.common.SettingTitle
import kotlin.jvm.functions.Function3

/** 文档偏好分组（含 4 项） */
internal class DocumentPreferencesItem(
    private val viewModel: SettingsViewModel,
    private val gridModeState: State<Boolean>,
    private val wrapTextState: State<Boolean>,
    private val sortKeyState: State<String>,
    private val sortKeyMutableState: MutableState<String>,
    private val editorModeState: State<String>,
    private val defaultEditorState: MutableState<String>
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    /**
     * The receiver, composer and change flags are unused, and the body only emits the title and
     * the group.
     */
    override fun invoke(_receiver: LazyItemScope, composer2: Composer?, _changed: Int) {
        SettingTitle("文档偏好")
        // The count 4 matches the indices 0 to 3 for which DocumentPreferencesContent draws tiles.
        SettingGroup(
            4,
            DocumentPreferencesContent(
                viewModel, gridModeState, wrapTextState, sortKeyState, sortKeyMutableState, editorModeState, defaultEditorState
            )
        )
    }
}
