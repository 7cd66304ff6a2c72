package cn.syvetix.yunji_app.ui.settings

import android.content.Context
import app.crash.CrashLogFileFilter
import java.io.File

/** The crash reports CrashReporter writes, as the crash-log sheet lists them. */
object CrashLogs {
    /** The folders CrashReporter writes to: the app's files and, when there is one, the external files. */
    @JvmStatic
    fun getCrashDirs(context: Context): List<File> =
        listOfNotNull(File(context.filesDir, "crash"), context.getExternalFilesDir(null)?.let { File(it, "crash") })

    /** Every crash_*.txt of those folders, newest first; a report written to both folders counts once. */
    @JvmStatic
    fun loadCrashLogs(context: Context): List<File> =
        getCrashDirs(context).flatMap { it.listFiles(CrashLogFileFilter(0))?.toList().orEmpty() }
            .distinctBy { it.name }
            .sortedByDescending { it.name }
}
