package com.pririvan.micah.rtranslator

import java.io.File
import java.util.zip.ZipFile

/** The offline module zip, made once per test JVM by tools/OfflineModule.java (as the stand-in server makes it). */
object OfflineModuleFiles {
    val zip: File by lazy {
        val out = File.createTempFile("offline_module", ".zip").apply { deleteOnExit() }
        val java = File(System.getProperty("java.home"), "bin/java").path
        val p = ProcessBuilder(java, "tools/OfflineModule.java", out.path).inheritIO().start()
        check(p.waitFor() == 0) { "tools/OfflineModule.java failed" }
        out
    }

    fun unzipInto(dir: File) = ZipFile(zip).use { z ->
        z.entries().asSequence().forEach { e -> z.getInputStream(e).use { File(dir, e.name).outputStream().use(it::copyTo) } }
    }
}
