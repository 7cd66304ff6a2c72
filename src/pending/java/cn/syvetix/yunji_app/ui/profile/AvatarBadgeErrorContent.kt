/*
 * Shows a 54dp circular avatar. When a non-empty URL is given, the image is loaded asynchronously
 * and cropped to the circle. Otherwise, and also while loading or after an error, a letter avatar
 * is shown.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage

@Composable
internal fun AvatarBadge(
    avatarUrl: String?,
    profileEmail: String?,
    profileName: String,
) {
    val colorScheme = MaterialTheme.colorScheme
    // The email is preferred. An empty or null email falls back to the profile name.
    val letterLabel = profileEmail.orEmpty().ifEmpty { profileName }
    // This is the same colour scheme under a second name, so every branch draws with identical
    // colours.
    val colorProfile = colorScheme
    when {
        !avatarUrl.isNullOrEmpty() -> {
            // The loading and error slots both show the letter avatar, so a slow or broken URL
            // looks the same as no URL.
            SubcomposeAsyncImage(
                model = avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(54.dp)
                    .clip(CircleShape),
                loading = {
                    letterAvatar(letterLabel, colorScheme)
                },
                error = {
                    letterAvatar(letterLabel, colorProfile)
                },
                contentScale = ContentScale.Crop,
            )
        }
        else -> letterAvatar(letterLabel, colorProfile)
    }
}

@Composable
private fun letterAvatar(label: String, colorScheme: ColorScheme) {
    val letter = label.firstOrNull()?.uppercaseChar()?.toString() ?: "?"
    Box(
        Modifier
            .size(54.dp)
            .clip(CircleShape)
            .background(colorScheme.primaryContainer),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            letter,
            color = colorScheme.primary,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
