// Stand-in for the image host that the app config's imageUrlTemplate points at: an HTTP server on
// loopback serving the files under stubs/images (relative to the working directory) at their paths,
// e.g. /godzilla/thumb_ocean_wave.png. Its port is the system property imagehost.port, default 8089,
// the port that the URLs in stubs/firestore-sample.json name.
package com.dorlevan.stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress

object ImageHost {
    private var server: HttpServer? = null

    @JvmStatic
    @Synchronized
    fun start() {
        if (server != null) return
        val root = File("stubs/images")
        val port = System.getProperty("imagehost.port", "8089").toInt()
        try {
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
                createContext("/") { exchange ->
                    val file = File(root, exchange.requestURI.path)
                    if (file.isFile) {
                        exchange.sendResponseHeaders(200, file.length())
                        exchange.responseBody.write(file.readBytes())
                    } else {
                        exchange.sendResponseHeaders(404, -1)
                    }
                    exchange.close()
                }
                start()
            }
        } catch (e: BindException) {
            // Already served on this port, e.g. by a copy of this class in another class loader
        }
    }

    @JvmStatic
    fun main(args: Array<String>) = start()
}
