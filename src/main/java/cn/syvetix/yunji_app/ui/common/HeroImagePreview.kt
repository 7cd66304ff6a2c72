/*
 * Shows a full-screen image viewer that pages through a list of URLs, lets the current page be
 * pinch-zoomed and panned, and closes on a long enough vertical drag. An outer drag detector
 * drives dragOffsetY, which moves and fades the pager and the overlays through progress. Each page
 * image runs its own pointer loop for two-finger gestures, and the outer drag only moves the
 * content while scale is at most 1. Zoom and pan state is shared by all pages, applied only to the
 * current page, and reset on page change or dismiss. The copy, share and delete actions all read
 * pagerState.currentPage, and delete goes through a confirmation sheet.
 */
@file:JvmName("HeroImagePreviewFile")

package cn.syvetix.yunji_app.ui.common

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 全屏大图预览：左右翻页、双指缩放、下拉关闭
 *
 * @param imageUrls 图片 URL 列表（为空时直接关闭）
 * @param initialPage 初始页索引
 * @param title 顶部标题（为空时不显示）
 * @param showActions 是否显示顶部操作按钮
 * @param showDelete 是否显示删除按钮（需同时提供 onDelete）
 * @param onDelete 确认删除后以当前页索引回调
 * @param onDismiss 关闭回调
 */
@Composable
fun HeroImagePreview(
    imageUrls: List<String>,
    initialPage: Int,
    title: String,
    showActions: Boolean,
    showDelete: Boolean,
    onDelete: ((Int) -> Unit)?,
    onDismiss: () -> Unit,
) {
    // With no URLs there is nothing to page through, so the effect calls onDismiss once after
    // composition and the function returns before any state is remembered.
    if (imageUrls.isEmpty()) {
        LaunchedEffect(Unit) {
            onDismiss()
        }
        return
    }

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val colorScheme = MaterialTheme.colorScheme
    val density = LocalDensity.current
    // Clamps an out-of-range start index, e.g. initialPage 7 with 3 URLs starts on page 2 and -1
    // starts on page 0; lastIndex is at least 0 because the list is non-empty here.
    val safePage = initialPage.coerceIn(0, imageUrls.lastIndex)
    val pagerState = rememberPagerState(initialPage = safePage, pageCount = { imageUrls.size })

    // 下拉位移；未达阈值时用 animatable 回弹
    var dragOffsetY by remember { mutableFloatStateOf(0f) }
    // Used only for the spring-back after a short drag; each animated frame copies its value into
    // dragOffsetY, which is what the layers actually read.
    val animatable = remember { Animatable(0f) }
    // The 200dp threshold is converted with the current density, e.g. 525 px at density 2.625.
    val dismissThreshold = with(density) { 200.dp.toPx() }

    // 双指缩放与平移状态
    var scale by remember { mutableFloatStateOf(1f) }
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }

    // 当前页容器尺寸，用于限制平移范围
    var containerWidth by remember { mutableFloatStateOf(0f) }
    var containerHeight by remember { mutableFloatStateOf(0f) }

    // 是否显示删除确认
    var showDeleteState by remember { mutableStateOf(false) }

    // Keyed on the current page, so every page change clears zoom and pan and the next page starts
    // unzoomed; this matters because all pages share these variables.
    LaunchedEffect(pagerState.currentPage) {
        scale = 1f
        offsetX = 0f
        offsetY = 0f
    }

    // 重置缩放、偏移与下拉位移后关闭
    fun dismiss() {
        // Shared by the system back key, the top-bar back button, a drag past the threshold and
        // the delete confirmation.
        scale = 1f
        offsetX = 0f
        offsetY = 0f
        dragOffsetY = 0f
        onDismiss()
    }

    // 系统返回键同样重置后关闭
    BackHandler { dismiss() }

    // Upward and downward drags both count because of abs, e.g. a 100 px drag with a 525 px
    // threshold gives about 0.19, so the faded layers sit near alpha 0.81.
    val progress = (abs(dragOffsetY) / dismissThreshold).coerceIn(0f, 1f)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // On release past the threshold the viewer closes; otherwise snapTo first moves
                // the Animatable to the current offset, so the return animation starts where the
                // finger left instead of from the Animatable's previous value of 0.
                detectDragGestures(onDragEnd = {
                    if (abs(dragOffsetY) > dismissThreshold) {
                        dismiss()
                    } else {
                        scope.launch {
                            animatable.snapTo(dragOffsetY)
                            animatable.animateTo(0f) {
                                dragOffsetY = value
                            }
                        }
                    }
                }, onDrag = { change, drag ->
                    if (scale <= 1f) {
                        // Only the vertical component accumulates; drag.x is ignored, and while
                        // zoomed in drags leave the offset unchanged.
                        change.consume()
                        dragOffsetY += drag.y
                    }
                })
            },
    ) {
        // This backdrop is never faded or moved, so as the layer above fades during a drag the
        // surface colour shows through.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorScheme.surface),
        )

        // Moves the whole pager with the drag and fades it by progress.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    translationY = dragOffsetY
                    alpha = 1 - progress
                },
        ) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                val imageUrl = imageUrls[page]
                // The same key is passed to both the request and sharedImageElement.
                val elementKey = heroImageKey(imageUrl)
                val painter = rememberAsyncImagePainter(
                    model = sharedImageRequest(context, imageUrl, elementKey),
                    contentScale = ContentScale.Fit,
                )
                val state = painter.state
                // The intrinsic size is known only after a successful load; an aspectRatio of 0
                // means unknown and also covers zero or non-positive sizes.
                val imageSize = (state as? AsyncImagePainter.State.Success)?.painter?.intrinsicSize
                val aspectRatio = if (imageSize != null && imageSize.width > 0f && imageSize.height > 0f) {
                    imageSize.width / imageSize.height
                } else { 0f }

                // Every composed page writes its size into the same shared variables, which the
                // pan limits below read.
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxSize()
                        .onSizeChanged {
                            containerWidth = it.width.toFloat()
                            containerHeight = it.height.toFloat()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // Dividing Dp by Dp gives a plain Float ratio of the available box.
                    val boxRatio = if (maxHeight > 0.dp) maxWidth / maxHeight else 0f
                    // 按宽高比贴合容器宽或高
                    val fittedModifier = when {
                        // Sizes the image to its fitted rectangle, e.g. a 4000x3000 image (1.33)
                        // in a 1080x2200 box (0.49) fills the width, a 1000x3000 image (0.33)
                        // fills the height, and an unknown ratio fills the whole box.
                        aspectRatio <= 0f -> Modifier.fillMaxSize()
                        aspectRatio >= boxRatio -> Modifier.fillMaxWidth().aspectRatio(aspectRatio)
                        else -> Modifier.fillMaxHeight().aspectRatio(aspectRatio)
                    }

                    Image(
                        painter = painter,
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = fittedModifier
                            .sharedImageElement(elementKey)
                            .graphicsLayer {
                                // Neighbouring pages read the same shared state but get no
                                // transform, so they stay unzoomed while visible during a swipe.
                                if (page == pagerState.currentPage) {
                                    scaleX = scale
                                    scaleY = scale
                                    translationX = offsetX
                                    translationY = offsetY
                                }
                            }
                            .pointerInput(aspectRatio) {
                                // The pointerInput key is aspectRatio, so the loop restarts once
                                // the image loads and sees the real ratio. Each gesture starts
                                // even if the down was already consumed, because requireUnconsumed
                                // is false.
                                awaitEachGesture {
                                    awaitFirstDown(requireUnconsumed = false)
                                    var zooming = false
                                    while (true) {
                                        val event = awaitPointerEvent()
                                        val pressed = event.changes.filter { it.pressed }
                                        // Two or more pressed pointers count as a pinch; scale is
                                        // clamped to 0.5..5.
                                        if (pressed.size >= 2) {
                                            val zoom = event.calculateZoom()
                                            val pan = event.calculatePan()
                                            scale = (scale * zoom).coerceIn(0.5f, 5f)
                                            // Panning applies only above scale 1; at or below it
                                            // the offsets return to 0 so the image stays centred.
                                            if (scale > 1f) {
                                                offsetX += pan.x
                                                offsetY += pan.y
                                                val containerRatio =
                                                    if (containerHeight > 0f) containerWidth / containerHeight else 0f
                                                // 图片按 Fit 缩放后实际显示的宽高
                                                val fittedWidth: Float
                                                val fittedHeight: Float
                                                // Repeats the Fit calculation used for
                                                // fittedModifier; with an unknown ratio or container
                                                // size it falls back to the container size.
                                                if (aspectRatio > 0f && containerWidth > 0f && containerHeight > 0f) {
                                                    if (aspectRatio > containerRatio) {
                                                        fittedWidth = containerWidth
                                                        fittedHeight = containerWidth / aspectRatio
                                                    } else {
                                                        fittedHeight = containerHeight
                                                        fittedWidth = containerHeight * aspectRatio
                                                    }
                                                } else {
                                                    fittedWidth = containerWidth
                                                    fittedHeight = containerHeight
                                                }
                                                // The limit is half the overflow beyond the
                                                // container. E.g. a 1080x2200 container with a
                                                // 1080x810 fitted image at scale 2 gives maxX =
                                                // (2160-1080)/2 = 540 and maxY = (1620-2200)/2,
                                                // raised to 0, so there is no vertical pan until the
                                                // scaled height exceeds the container.
                                                val maxX = ((scale * fittedWidth - containerWidth) / 2f).coerceAtLeast(0f)
                                                val maxY = ((scale * fittedHeight - containerHeight) / 2f).coerceAtLeast(0f)
                                                offsetX = offsetX.coerceIn(-maxX, maxX)
                                                offsetY = offsetY.coerceIn(-maxY, maxY)
                                            } else {
                                                offsetX = 0f
                                                offsetY = 0f
                                            }
                                            // Marks every change consumed during a pinch, so
                                            // handlers that check consumption skip these events.
                                            event.changes.forEach { it.consume() }
                                            zooming = true
                                        } else if (pressed.isEmpty() && (zooming || event.changes.size <= 1)) {
                                            break
                                        }
                                    }
                                }
                            },
                    )

                    // Drawn over the image: a delayed spinner while loading and a text on error;
                    // other states add nothing.
                    when (state) {
                        is AsyncImagePainter.State.Loading -> {
                            DelayedLoadingIndicator()
                        }

                        is AsyncImagePainter.State.Error -> {
                            Text(text = "图片加载失败", color = colorScheme.onSurfaceVariant)
                        }

                        else -> Unit
                    }
                }
            }
        }

        // 顶部渐变遮罩
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .height(112.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0.55f), Color.Black.copy(alpha = 0f)),
                    ),
                )
                .graphicsLayer { alpha = 1 - progress },
        )

        // 顶部栏：返回、标题与操作按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .windowInsetsPadding(WindowInsets.statusBars)
                .graphicsLayer { alpha = 1 - progress },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Uses the same reset-and-close path as the system back key.
            IconButton(onClick = { dismiss() }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }

            // Without a title, the weighted Spacer still pushes the action buttons to the end of
            // the row.
            if (title.isNotEmpty()) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }

            if (showActions) {
                // Copies the current page's URL string as plain text.
                IconButton(onClick = {
                    clipboard.setText(AnnotatedString(imageUrls[pagerState.currentPage]))
                }) {
                    Icon(imageVector = Icons.Outlined.ContentCopy, contentDescription = null)
                }

                // Shares the URL as plain text through the system chooser, not the image data.
                IconButton(onClick = {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, imageUrls[pagerState.currentPage])
                    }
                    context.startActivity(Intent.createChooser(intent, null))
                }) {
                    Icon(imageVector = Icons.Outlined.Share, contentDescription = null)
                }

                // Delete needs both showDelete and a non-null onDelete; without a callback
                // nothing could act on the deletion.
                if (showDelete && onDelete != null) {
                    // Only opens the confirmation sheet; nothing is deleted until it is confirmed.
                    IconButton(onClick = { showDeleteState = true }) {
                        Icon(
                            imageVector = Icons.Outlined.Delete,
                            contentDescription = "删除",
                            tint = colorScheme.error,
                        )
                    }
                }
            }
        }

        // 底部页码指示
        if (imageUrls.size > 1) {
            // One-based page indicator, e.g. the second of five images shows "2 / 5"; it is hidden
            // for a single image.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .padding(bottom = 16.dp)
                    .graphicsLayer { alpha = 1 - progress }
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.4f))
                    .padding(horizontal = 12.dp, vertical = 5.dp),
            ) {
                Text(
                    text = "${pagerState.currentPage + 1} / ${imageUrls.size}",
                    color = Color.White,
                    fontSize = 13.sp,
                )
            }
        }
    }

    // 确认删除
    if (showDeleteState) {
        // onConfirm reads the page before dismiss() resets state and calls onDismiss, then passes
        // that index to onDelete.
        ConfirmSheet(
            title = "删除图片",
            content = "图片删除后不可恢复（不进回收站），确定删除「${title.ifEmpty { "当前图片" }}」吗？",
            confirmText = "删除",
            destructive = true,
            onDismiss = { showDeleteState = false },
            onConfirm = {
                val page = pagerState.currentPage
                showDeleteState = false
                dismiss()
                onDelete?.invoke(page)
            },
        )
    }
}

/**
 * 延迟 300ms 才显示加载圈
 */
@Composable
private fun DelayedLoadingIndicator() {
    // The flag flips after 300 ms. If loading finishes sooner, this composable leaves composition,
    // the effect is cancelled and no spinner appears.
    var state = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(300)
        state.value = true
    }
    if (state.value) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 2.dp)
        }
    }
}

/**
 * 以 ImagePreviewArgs 中的参数展示大图预览
 */
@Composable
fun HeroImagePreviewPreview(onDismiss: () -> Unit) {
    // Takes every argument from ImagePreviewArgs; on dismiss it calls ImagePreviewArgs.clear()
    // before the caller's onDismiss.
    HeroImagePreview(
        imageUrls = ImagePreviewArgs.images,
        initialPage = ImagePreviewArgs.currentIndex,
        title = ImagePreviewArgs.title,
        showActions = ImagePreviewArgs.showActions,
        showDelete = ImagePreviewArgs.showDelete,
        onDelete = { index -> ImagePreviewArgs.onDelete?.invoke(index) },
        onDismiss = {
            ImagePreviewArgs.clear()
            onDismiss()
        },
    )
}
