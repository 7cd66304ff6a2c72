/*
 * Holds a reusable composable slot drawing the auto-mirrored back arrow, which flips in
 * right-to-left layouts, without a content description.
 */
package cn.syvetix.yunji_app.ui.images

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val BackIconLambda: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
