package cn.syvetix.yunji_app

import yunji.stub.ReplacementServer

/**
 * The replacement server for the start and the tests: started once, on a loopback port, before the
 * app's ApiClient first reads the setting `yunji.server` that points it there.
 */
object TestServer {
    val server: ReplacementServer by lazy {
        ReplacementServer().also { System.setProperty("yunji.server", it.start()) }
    }

    val store get() = server.store
}
