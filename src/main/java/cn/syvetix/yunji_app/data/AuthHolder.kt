/*
 * Holds the signed-in user's name, token and password as one in-memory session; login replaces it,
 * logout clears it, and the getters return empty strings when none exists.
 */
package cn.syvetix.yunji_app.data

/**
 * 当前登录会话的静态持有者，仅保存在进程内存中。
 */
object AuthHolder {
    class Session(val name: String, val token: String, val password: String)

    /**
     * Volatile so a session swapped on one thread is seen by others, though separate getter calls
     * may still read different sessions.
     */
    @Volatile
    var session: Session? = null
        private set

    val name: String get() = session?.name ?: ""
    val token: String get() = session?.token ?: ""
    val password: String get() = session?.password ?: ""

    fun login(name: String, token: String, password: String) {
        session = Session(name, token, password)
    }

    fun logout() {
        session = null
    }
}
