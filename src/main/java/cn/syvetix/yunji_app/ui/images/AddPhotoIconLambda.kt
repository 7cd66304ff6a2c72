/*
 * Holds a reusable composable slot that draws the filled add-a-photo icon with no content
 * description.
 */
package cn.syvetix.yunji_app.ui.images

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val AddPhotoIconLambda: @Composable () -> Unit = { Icon(Icons.Filled.AddAPhoto, contentDescription = null) }
