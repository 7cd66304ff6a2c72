/*
 * Holds composable slot content as top-level lambda values: a 20dp more-options icon, a "恢复" label
 * and a default-size delete-sweep icon. Null content descriptions leave the icons unannounced by
 * screen readers.
 */
package cn.syvetix.yunji_app.ui.versions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val moreVertIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.MoreVert, contentDescription = null, modifier = Modifier.size(20.dp))
}

/**
 * The RowScope receiver matches button content slots.
 */
private val appTextButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "恢复")
}

private val deleteSweepIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.DeleteSweep, contentDescription = null,
    )
}
