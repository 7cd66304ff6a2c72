package cn.syvetix.yunji_app.ui.share

/** Where one shared image is in its upload. */
enum class ShareUploadStatus { PENDING, UPLOADING, SUCCESS, FAILED }

/**
 * One image shared into the app: its content uri, the copy in the cache ([fileName], a path; empty
 * when it could not be read), its status, the image host's link once uploaded, the error of a
 * failed upload and a note (the wait while the server limits the rate).
 */
data class ShareItem(
    val uri: String,
    val fileName: String,
    val status: ShareUploadStatus,
    val url: String,
    val error: String,
    val note: String,
)

/** The share-upload screen: the images, whether a batch is running, and how many of the total are done. */
data class ShareUploadUiState(
    val items: List<ShareItem>,
    val uploading: Boolean,
    val total: Int,
    val done: Int,
)
