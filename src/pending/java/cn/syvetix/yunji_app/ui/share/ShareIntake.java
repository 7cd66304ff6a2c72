/*
 * Keeps one static MutableStateFlow that starts as an empty list; shareItemsFlow is the same
 * object typed as a read-only StateFlow.
 */
package cn.syvetix.yunji_app.ui.share;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ShareIntake {
    public static final MutableStateFlow shareItems = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
    public static final StateFlow shareItemsFlow = shareItems;
}
