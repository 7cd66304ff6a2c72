/*
 * Error content for a donor's async avatar image: on a load error it draws DonorAvatar for the
 * same donor, ignoring the scope and error arguments.
 */
package cn.syvetix.yunji_app.ui.about

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

private class DonorAvatarFallback(
    private val donor: Donor,
) {
    @Composable
    operator fun invoke(
        scope: SubcomposeAsyncImageScope,
        error: AsyncImagePainter.State.Error,
    ) {
        DonorAvatar(donor)
    }
}
