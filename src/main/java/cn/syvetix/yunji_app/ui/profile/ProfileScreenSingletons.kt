/*
 * Keeps composable lambdas as top-level values so that callers reuse one instance of each: a
 * back-arrow icon, and lazy-item spacers of 8, 10 and 24 dp.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Passes null as the content description, so the icon has no accessibility label.
 */
internal val arrowBackIconLambda: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
}

internal val spacer8Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }

internal val spacer10Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }

/**
 * Draws the same 10 dp gap as spacer10Lambda and spacer10ThirdLambda, but is kept as its own
 * value.
 */
internal val spacer10SecondLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }

internal val spacer10ThirdLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }

internal val spacer24Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
