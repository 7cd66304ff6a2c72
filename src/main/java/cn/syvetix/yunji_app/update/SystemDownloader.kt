/*
 * Downloads an APK with the system DownloadManager into the public Downloads folder, then verifies
 * it and opens the package installer. The two methods share no state and are linked only by the
 * file name: the title given to enqueueDownload becomes the file name, and installApk must receive
 * that same name to find the file. installApk checks, in order, the MD5, then the unknown-sources
 * permission, and only then starts the install activity.
 */
package cn.syvetix.yunji_app.update

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.security.MessageDigest
import kotlin.io.use

object SystemDownloader {

    /**
     * 用系统 DownloadManager 下载文件
     * @param url 下载链接
     * @param title 通知栏标题 / 文件名
     * @param description 通知栏描述
     * @param mimeType 文件类型，默认安装包
     */
    fun enqueueDownload(
        context: Context, url: String, title: String, description: String,
        mimeType: String = "application/vnd.android.package-archive",
    ) {
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setTitle(title)
            setDescription(description)
            setMimeType(mimeType)
            setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )
            // The title doubles as the destination file name under Downloads, which is the name
            // installApk later looks up.
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                title,
            )
        }
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The download id returned by enqueue is discarded, so progress or completion cannot be
        // queried through this object.
        dm.enqueue(request)
    }

    /**
     * 校验本地 APK 的 MD5，通过后拉起系统安装 Activity
     * @param context 上下文
     * @param fileName 文件名
     * @param md5 期望 MD5
     * @throws InstallPermissionException 需要用户授权
     * @throws Exception 文件不存在或 MD5 校验失败
     */
    fun installApk(context: Context, fileName: String, md5: String) {
        if (fileName.isEmpty()) throw Exception("文件名为空")

        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(downloadsDir, fileName)
        if (!file.exists()) throw Exception("文件不存在")

        // 校验 MD5
        if (md5.isNotBlank()) {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var len: Int
                // Reads 8 KB chunks until read returns -1 at end of stream; also assigns len
                // before the comparison runs.
                while (input.read(buffer).also { len = it } > 0) {
                    digest.update(buffer, 0, len)
                }
            }
            // Each digest byte becomes two lowercase hex digits, so byte 0x0A gives "0a" and the
            // MD5 yields 32 characters; the match ignores case and whitespace around the expected
            // value.
            val actual = digest.digest().joinToString("") { "%02x".format(it) }
            if (!actual.equals(md5.trim(), ignoreCase = true)) {
                throw Exception("安装包校验失败，请删除后重新下载")
            }
        }

        // Android 8+ 需要“安装未知应用”权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !context.packageManager.canRequestPackageInstalls()
        ) {
            // Thrown before any intent is built, so the caller can send the user to grant the
            // permission and then retry.
            throw InstallPermissionException()
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            // NEW_TASK is needed because the context may not be an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file,
                )
            } else {
                Uri.fromFile(file)
            }
            setDataAndType(uri, "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }
}
