package app.crash

import java.io.File
import java.io.FileFilter

// kind 0: crash_*.txt files; 1: crash_* files or the latest crash log; otherwise: any crash_* file
class CrashLogFileFilter(val kind: Int) : FileFilter {
    /**
     * Every kind accepts regular files only, so a directory is rejected even when its name
     * matches.
     */
    override fun accept(pathname: File): Boolean {
        return when (kind) {
            0 -> pathname.isFile &&
                pathname.name.startsWith("crash_") &&
                pathname.name.endsWith(".txt")
            // Only kind 1 accepts latest_crash.txt, which lacks the crash_ prefix.
            1 -> pathname.isFile &&
                (
                    pathname.name.startsWith("crash_") ||
                        pathname.name == "latest_crash.txt"
                    )
            else -> pathname.isFile &&
                pathname.name.startsWith("crash_")
        }
    }
}
