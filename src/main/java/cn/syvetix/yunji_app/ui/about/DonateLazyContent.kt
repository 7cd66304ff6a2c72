package cn.syvetix.yunji_app.ui.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.ui.common.AppButton
import kotlinx.coroutines.CoroutineScope

/**
 * Exactly one of the loading, error, empty or list branches renders between the fixed header and the
 * bottom spacer.
 */
class DonateLazyContent(
    private val isLoading: MutableState<Boolean>,
    private val donateUrl: MutableState<String?>,
    private val donors: MutableState<List<Donor>>,
    private val scope: CoroutineScope,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope): Unit = with(listScope) {
    item {
        Text(
            "每一位赞助者的大力支持，助力软件长期开发",
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.surface,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary)
                .padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
        )
    }

    // Branch order matters. Loading wins over everything else, and a non-null donateUrl (a load
    // error) hides the donor list even when donors is not empty.
    if (isLoading.value) {
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
                Spacer(Modifier.width(12.dp))
                Text("正在获取赞助数据...", style = MaterialTheme.typography.bodyMedium)
            }
        }
    } else if (donateUrl.value != null) {
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            ) {
                // donateUrl holds the failed load's error message.
                Text(
                    donateUrl.value.orEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.error,
                )
                Spacer(Modifier.height(12.dp))
                AppButton(
                    onClick = {
                        // Setting loading first switches the screen to the loading row at once.
                        isLoading.value = true
                        launchDonorsLoad(scope, donors, donateUrl, isLoading)
                    },
                ) {
                    Text("重试")
                }
            }
        }
    } else if (donors.value.isEmpty()) {
        item {
            Text(
                "暂时没有人上榜呢",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    } else {
        // Tiles keep the order of the donors list. The index is each donor's position in that
        // list.
        itemsIndexed(donors.value) { index , d ->
            DonorTile(d, index)
        }
    }

    item { Spacer(Modifier.height(24.dp)) }
}
}
