/*
 * Emits a fixed sequence of four list items: header, links, crash-log entry and footer. The shared
 * states are handed down unchanged. Progress and donors go to AboutLinks, while the donate URL and
 * the show-donate flag go to CrashLogItem.
 */
package cn.syvetix.yunji_app.ui.about

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState

class AboutLazyContent(
    private val colorScheme: ColorScheme,
    private val context: Context,
    private val progressState: MutableState<Int>,
    private val donorsState: MutableState<List<Donor>>,
    private val donateUrlState: MutableState<String?>,
    private val showDonateState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    /**
     * Item order here is the on-screen order, and no branch can skip an item.
     */
    override fun invoke(scope: LazyListScope): Unit = with(scope) {
            item {
                AboutScreenHeader(colorScheme, context)
            }
            item {
                AboutLinks(context, colorScheme, progressState, donorsState)
            }

            item {
                CrashLogItem(context, donateUrlState, showDonateState)
            }

            item {
                AboutFooter(colorScheme, context)
            }
        }
    }
