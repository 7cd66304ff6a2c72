/*
 * Handles uncaught exceptions by writing a plain-text crash report, then passing the exception on
 * to the handler held in defaultHandler. The report lists the time, a fixed app label, the thread,
 * the Android release and SDK level, the device maker and model, and the stack trace. It goes to a
 * timestamped file in the internal crash folder and is copied to the external crash folder when
 * one exists. Both folders are then passed to YunjiApplication.pruneCrashLogs.
 */
package app.startup

import android.os.Build

import cn.syvetix.yunji_app.YunjiApplication

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CrashReporter(
    val application: YunjiApplication,
    val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Any failure while building or writing the report is swallowed here, so the handler call
        // below still runs.
        runCatching {
            val timeText = "time=${Date()}"
            val appText = "app=4.3.1(434)"
            val threadText = "thread=${thread.name}"
            val androidText = "android=${Build.VERSION.RELEASE} sdk=${Build.VERSION.SDK_INT}"
            val deviceText = "model=${Build.MANUFACTURER} ${Build.MODEL}"
            val stackTrace = buildString {
                val writer = StringWriter()
                val printWriter = PrintWriter(writer)
                throwable.printStackTrace(printWriter)
                printWriter.flush()
                append(writer.toString())
            }
            val content = "$timeText\n$appText\n$threadText\n$androidText\n$deviceText\n" +
                "-------------------------\n$stackTrace\n"
            // Names look like crash_yyyyMMdd_HHmmss.txt. Locale.US keeps the digits ASCII whatever
            // the device locale, and two crashes in the same second write to the same file.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            File(application.filesDir, "crash").apply { mkdirs() }
                .resolve("crash_$timestamp.txt").writeText(content)
            // Kept separate so that a failed external write does not skip the pruning that
            // follows.
            runCatching {
                application.getExternalFilesDir(null)?.let { externalFiles ->
                    externalFiles.resolve("crash").apply { mkdirs() }.also { externalCrashDir ->
                        externalCrashDir.resolve("crash_$timestamp.txt").writeText(content)
                        // This file is rewritten on every crash, so it holds only the newest
                        // report.
                        externalCrashDir.resolve("latest_crash.txt").writeText(content)
                    }
                }
            }
            YunjiApplication.pruneCrashLogs(application, File(application.filesDir, "crash"))
            YunjiApplication.pruneCrashLogs(application, application.getExternalFilesDir(null)?.let { File(it, "crash") })
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
