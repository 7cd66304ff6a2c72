/*
 * Builds lazy content of one of two kinds, fixed by which constructor ran. The first constructor
 * sets mode 0 and fills a LazyGridScope with image items; the second sets mode 1 and fills a
 * LazyListScope with key items. Five fields hold different types in each mode, so invoke casts
 * them back according to mode. Each branch turns its items into key, content-type and item-content
 * objects and registers them through d() as one interval, sized to the item count at that moment.
 */
package app.ui.lists

import android.content.Context

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.ClipboardManager

import app.nav.MiscLambdas

import cn.syvetix.yunji_app.ui.images.ImagesItems1
import cn.syvetix.yunji_app.ui.images.ImagesItems2
import cn.syvetix.yunji_app.ui.images.ImagesItems4
import cn.syvetix.yunji_app.ui.images.ImagesItems5
import cn.syvetix.yunji_app.ui.images.ImagesUiState
import cn.syvetix.yunji_app.ui.images.ImagesViewModel
import cn.syvetix.yunji_app.ui.keys.KeysItems1
import cn.syvetix.yunji_app.ui.keys.KeysItems2
import cn.syvetix.yunji_app.ui.keys.KeysItems3
import cn.syvetix.yunji_app.ui.keys.KeysItems4
import cn.syvetix.yunji_app.ui.keys.KeysViewModel

import kotlinx.coroutines.internal.ContextScope

class ItemListBuilder : (Any) -> Unit {

  // 0 builds the images grid, 1 builds the keys list
  val mode: Int
  /**
   * A State holding an ImagesUiState in mode 0; the keys list in mode 1.
   */
  val source: Any
  /**
   * A String in mode 0; a ClipboardManager in mode 1.
   */
  val textOrClipboard: Any
  /**
   * A Context in mode 0; a KeysViewModel in mode 1.
   */
  val contextOrViewModel: Any
  /**
   * A ContextScope in mode 0; firstState in mode 1.
   */
  val scopeOrState: Any
  /**
   * An ImagesViewModel in mode 0; secondState in mode 1.
   */
  val viewModelOrState: Any
  val onAction: () -> Unit
  val state: MutableState<*>

  /**
   * Each parameter goes to the field whose mode-0 cast in invoke expects its type. A mismatch
   * fails only when invoke runs, with a ClassCastException.
   */
  constructor(
      uiState: State<*>,
      text: String,
      context: Context,
      scope: ContextScope,
      viewModel: ImagesViewModel,
      onAction: () -> Unit,
      state: MutableState<*>,
  ) {
    mode = 0
    source = uiState
    textOrClipboard = text
    contextOrViewModel = context
    scopeOrState = scope
    viewModelOrState = viewModel
    this.onAction = onAction
    this.state = state
  }

  override fun invoke(arg: Any) {
    when (mode) {
      0 -> {
        val gridScope = arg as LazyGridScope
        // The items are read from the State's current value on each invocation, so a newer
        // ImagesUiState is picked up the next time this runs.
        val items = ((source as State<*>).value as ImagesUiState).items
        val keyFactory = MiscLambdas(26)
        val count = items.size
        val key =
            ImagesItems2(
                keyFactory,
                items,
            )
        val contentType =
            ImagesItems4(
                ImagesItems1,
                items,
            )
        val text = textOrClipboard as String
        val coroutineScope = scopeOrState as ContextScope
        val viewModel = viewModelOrState as ImagesViewModel
        val action = onAction
        val sharedState = state
        val context = contextOrViewModel as Context
        val itemContent =
            ImagesItems5(
                items,
                text,
                context,
                coroutineScope,
                viewModel,
                action,
                sharedState,
            )
        val composable = ComposableLambdaImpl(itemContent, true, 699646206)
        (gridScope as LazyGridIntervalContent).d(count, key, contentType, composable)
      }
      else -> {
        val lazyScope = arg as LazyListScope
        val keyFactory = MiscLambdas(28)
        // Unlike mode 0, this list reference was fixed at construction and is reused on every
        // invocation.
        val items = source as List<*>
        val count = items.size
        val key =
            KeysItems2(
                keyFactory,
                items,
            )
        val contentType =
            KeysItems3(
                KeysItems1,
                items,
            )
        val viewModel = contextOrViewModel as KeysViewModel
        val firstState = scopeOrState as MutableState<*>
        val secondState = viewModelOrState as MutableState<*>
        val action = onAction
        val clipboard = textOrClipboard as ClipboardManager
        val sharedState = state
        val itemContent =
            KeysItems4(
                items,
                action,
                clipboard,
                viewModel,
                sharedState,
                firstState,
                secondState,
            )
        val composable = ComposableLambdaImpl(itemContent, true, -632812321)
        (lazyScope as LazyListIntervalContent).d(count, key, contentType, composable)
      }
    }
  }

  /**
   * This is the keys-list constructor. Its field mapping must match the casts in invoke's else
   * branch; for example, clipboard goes into textOrClipboard.
   */
  constructor(
      keys: List<*>,
      onAction: () -> Unit,
      clipboard: ClipboardManager,
      viewModel: KeysViewModel,
      state: MutableState<*>,
      firstState: MutableState<*>,
      secondState: MutableState<*>,
  ) {
    mode = 1
    source = keys
    this.onAction = onAction
    textOrClipboard = clipboard
    contextOrViewModel = viewModel
    this.state = state
    scopeOrState = firstState
    viewModelOrState = secondState
  }
}
