/*
 * Helpers for the app's file storage. They create fixed subfolders under the app's private files
 * and cache directories, and copy bytes between files, content URIs and the public Downloads
 * folder. They also merge and rename text files, and prune score files that no database row points
 * to. Several copies funnel through fileAToB, which closes the output stream it is handed.
 * handleWriteExternalStorage, mergeTextFiles, copyTextFileToClipboard and removeInvalidResource do
 * their work on Dispatchers.IO or a plain thread and report through callbacks, listeners or
 * UI-thread toasts, so that work may still be running when the call returns.
 */
package com.pririvan.micah.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.pririvan.micah.App
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.vm.Voice2TextVm
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileUtils {

    companion object {
        /**
         * Returns null when sourcePath does not exist; otherwise copies it to fileName inside
         * filePath and returns that file. getFile creates the folder with a single-level mkdir, so
         * a missing grandparent folder makes the copy throw.
         */
        private fun saveFile(sourcePath: String, filePath: String, fileName: String): File? {
            val sourceFile = File(sourcePath)
            if (!sourceFile.exists()) {
                return null
            }

            val file = getFile(filePath, fileName)

            // Not wrapped in use because fileAToB closes this stream itself after the last write.
            val fileOutputStream = FileOutputStream(file)

            FileInputStream(sourceFile).use {
                fileAToB(it, fileOutputStream)
            }

            return file
        }

        /**
         * A null insertUri skips the copy and returns null; otherwise the same URI comes back
         * whether or not openOutputStream produced a stream. The input stream is left open for the
         * caller.
         */
        private fun saveFile(
            contentResolver: ContentResolver,
            insertUri: Uri?,
            fileInputStream: FileInputStream
        ): Uri? {
            insertUri?.let {
                val outputStream: OutputStream? = contentResolver.openOutputStream(insertUri)
                outputStream?.use {
                    fileAToB(fileInputStream, outputStream)
                }

            }
            return insertUri
        }

        /**
         * Returns false only for a null argument or a thrown exception. If the sandbox file does
         * not exist, the output URI is still opened, nothing is written, and the result stays
         * true.
         */
        fun copySandFileToExternalUri(context: Context, sandUri: String?, outUri: Uri?): Boolean {
            if (sandUri == null || outUri == null) return false
            val contentResolver = context.contentResolver
            var outputStream: OutputStream? = null
            var inputStream: FileInputStream? = null
            var result = true
            try {

                outputStream = contentResolver.openOutputStream(outUri)
                val file = File(sandUri)
                if (file.exists()) {

                    inputStream = FileInputStream(file)
                    val buffer = ByteArray(1024)

                    var byteCount = 0
                    // read returns -1 at end of file; byteCount keeps the size of the latest read,
                    // so a 2500-byte file is written as 1024 + 1024 + 452 bytes.
                    while (inputStream.read(buffer).also { byteCount = it } != -1) {
                        outputStream!!.write(buffer, 0, byteCount)
                        outputStream.flush()
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("copy SandFile To ExternalUri. e = $e")
                result = false

            } finally {
                // Both streams are closed here even after a failure; a close error is only logged
                // and does not change the returned result.
                try {
                    outputStream?.close()
                    inputStream?.close()
                    LogUtil.d(" input stream and output stream close successful.")
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.e(" input stream and output stream close fail. e = $e")
                }
            }

            return result
        }

        /**
         * The callback receives true after a full copy and false on an IOException. Other
         * exception types are not caught and reach the caller without the callback being run. An
         * existing file at outPutPath is truncated.
         */
        fun copyInputStreamToFile(
            inputStream: InputStream?,
            outPutPath: String?,
            callback: ((Boolean) -> Unit)? = null
        ) {
            try {
                val buffer = ByteArray(4096)
                BufferedInputStream(inputStream).use { bis ->
                    FileOutputStream(outPutPath).use { fos ->
                        var bytesRead: Int
                        while (bis.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                            fos.write(buffer, 0, bytesRead)
                        }
                        println("File copied successfully.")
                        // Runs inside both use blocks, so the output file is still open when the
                        // callback sees true.
                        callback?.invoke(true)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                callback?.invoke(false)
                System.err.println("Error copying file: ${e.message}")
            }
        }

        /**
         * Reads the whole reader on Dispatchers.IO and puts the text on the clipboard as one
         * plain-text clip. Listener calls after onCopyStarted come from that background thread. On
         * an exception the error is only logged and onCopyCompleted is never called.
         */
        fun copyTextFileToClipboard(
            context: Context,
            inputStream: BufferedReader,
            listener: CopyProgressListener
        ) {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            val textBuilder = StringBuilder()
            var totalLines = 0
            var linesCopied = 0

            // totalLines is always 0 here, because lines are counted only later inside the
            // coroutine.
            listener.onCopyStarted(totalLines)

            CoroutineScope(Dispatchers.IO).launch {
                try {
                inputStream.use {
                var line: String?
                while (inputStream.readLine().also { line = it } != null) {
                    // Every line gets a trailing '\n', so a file with lines "a" and "b" becomes
                    // "a\nb\n" even if the file had no final newline.
                    textBuilder.append(line).append('\n')
                    totalLines++
                    linesCopied++

                    listener.onCopyProgress(linesCopied)
                }

                val clipData = ClipData.newPlainText("Large Text", textBuilder.toString())
                clipboardManager.setPrimaryClip(clipData)
                listener.onCopyCompleted()
                inputStream.close()
                }
                } catch (e: Exception) {
                    LogUtil.e("copyTextFileToClipboard e: $e")
                }
            }
        }

        /**
         * Strings that isContent accepts are deleted through the content resolver. Anything else
         * is treated as a plain file path. Null does nothing, and failures are swallowed.
         */
        fun deleteFile(fileUri: String?) {
            fileUri?.let {
                try {
                    if (com.pririvan.micah.camerax.utils.FileUtils.isContent(fileUri)) {
                        App.instance.contentResolver.delete(Uri.parse(fileUri), null, null)
                    } else {
                        val sourceFile = File(it)
                        if (sourceFile.exists()) {
                            sourceFile.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Copies in 1 KB chunks until read returns -1, flushing after every write, then closes
         * fileB but not fileA. Callers that also wrap fileB in use close it twice.
         */
        fun fileAToB(fileA: InputStream, fileB: OutputStream) {
            val buffer = ByteArray(1024)
            var byteCount = fileA.read(buffer)
            while (byteCount >= 0) {
                fileB.write(buffer, 0, byteCount)
                fileB.flush()
                byteCount = fileA.read(buffer)
            }
            fileB.flush()
            fileB.close()
        }

        /**
         * mkdir creates only the last path segment, so if the parent is missing the returned File
         * still does not exist.
         */
        fun getDirectory(filePath: String): File {
            val directory = File(filePath)
            if (!directory.exists()) { //如果目标文件夹不存在，则创建一个文件夹
                directory.mkdir()
            }
            return directory
        }

        fun getFile(filePath: String, fileName: String): File {
            val directory = getDirectory(filePath)
            return File(directory.absolutePath + "/" + fileName)
        }

        /**
         * Like the other get…Path helpers below, this creates a fixed subfolder with mkdirs on
         * first use and returns its path. The result of mkdirs is not checked.
         */
        fun getImageRangePath(): String {
            val file = File(App.instance.filesDir, "imageRange")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        fun getLogPath(): String {
            val file = File(App.instance.filesDir, "log")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        fun getOaidPath(): String {
            val file = File(App.instance.filesDir, "oaid")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        fun getOssPath(): String {
            val file = File(App.instance.filesDir, "oss")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        fun getSplitTxtPath(): String {
            val file = File(App.instance.filesDir, "splitTxt")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        /**
         * Unlike its siblings, this takes a Context, so it can resolve filesDir without
         * App.instance.
         */
        fun getTtsPath(context: Context): String {
            val file = File(context.filesDir, "tts")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        /**
         * Returns null for a null name, for a name with no file in the tts folder, or when an
         * exception is logged.
         */
        fun getTtsVoiceFile(fileName: String?): File? {
            LogUtil.d("getTtsVoiceFile: $fileName")

            if (fileName == null) return null

            try {
                val file = File(getTtsPath(App.instance), fileName)

                if (file.exists()) {
                    return file
                }
            } catch (e: Exception) {
                LogUtil.e("getTtsVoiceFile e: $e")
            }
            return null
        }

        /**
         * True when no file stands at the path (or there is no path).
         */
        fun isNotExistTTSFile(path: String?): Boolean {
            return path.isNullOrEmpty() || !File(path).exists()
        }

        fun getTxtPath(): String {
            val file = File(App.instance.filesDir, "txt")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        fun getUpOssPath(): String {
            val file = File(App.instance.filesDir, "up_oss")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        /**
         * Shares the "video-cache" name with getVideoListFilePath, but this one lives under
         * cacheDir, which the system may clear, while that one lives under filesDir.
         */
        fun getVideoCachePath(): String {
            val file = File(App.instance.cacheDir, "video-cache")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        fun getVideoListFilePath(): String {
            val file = File(App.instance.filesDir, "video-cache")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        fun getVoicePath(): String {
            val file = File(App.instance.filesDir, "voice")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        fun getVoiceScorePath(): String {
            val file = File(App.instance.filesDir, "score")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        fun handleWriteExternalStorage(file: File?, dbId: String?) {
            if (file == null || !file.exists()) {
                return
            }

            CoroutineScope(Dispatchers.IO).launch {

                var fileName: String? = null

                // removeDbId runs before any copying, so it happens whether or not the save
                // succeeds. fileName stays null when getVm returns null.
                App.instance.getVm(Voice2TextVm::class.java)?.apply {
                    fileName = removeDbId(dbId, file.name)
                }

                val pathUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val downloadPath =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val filePath =
                        downloadPath.toString() + File.separator + file.name
                    val insertFileUri = File(filePath)
                    val uri: Uri = Uri.fromFile(insertFileUri)
                    uri
                } else {
                    val contentResolver = App.instance.contentResolver

                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_DOWNLOADS
                        )

                    }
                    val uri: Uri? =
                        contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                    uri
                }

                val result = copySandFileToExternalUri(
                    App.instance,
                    file.absolutePath,
                    pathUri
                )

                // The toast must run on the UI thread because this coroutine is on Dispatchers.IO.
                // The success text shows fileName, which is null if getVm returned null.
                Utils.runOnUiThread {
                    if (result) {
                        shortToast("文件已保存到：下载/$fileName")
                    } else {
                        shortToast("保存失败")
                    }
                }
            }
        }

        /**
         * A name fails if it is blank or contains any of the eight listed characters. For example,
         * "a/b.txt" fails while "a:b.txt" passes, since ':' is not listed.
         */
        fun isValidFileName(fileName: String): Boolean {
            // 检查文件名是否为空
            if (fileName.isBlank()) {
                return false
            }

            // 定义非法字符列表
            val invalidChars = listOf('/', '\\', '*', '?', '|', '"', '<', '>')

            // 检查文件名是否包含非法字符
            for (char in invalidChars) {
                if (fileName.contains(char)) {
                    return false
                }
            }

            return true
        }

        /**
         * Concatenates the inputs line by line in list order, writing UTF-8 with the platform line
         * separator after every line. An input lacking a final newline still ends with one. An
         * empty list yields an empty output and true. The result callback runs on the IO thread.
         */
        fun mergeTextFiles(inputFiles: List<File>, outputFile: File, result: (Boolean) -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // 使用缓冲流来提高读取和写入效率
                    BufferedWriter(OutputStreamWriter(FileOutputStream(outputFile), Charsets.UTF_8), 8192).use { writer ->
                        for (inputFile in inputFiles) {
                            BufferedReader(InputStreamReader(FileInputStream(inputFile), Charsets.UTF_8), 8192).use { reader ->
                                reader.forEachLine {
                                    writer.write(it)
                                    writer.newLine()
                                }
                            }
                        }
                    }

                    // Inputs are deleted only after the writer's use block has closed the output.
                    // If any read fails, the inputs are kept, a partial output may remain, and the
                    // result is false.
                    for (inputFile in inputFiles) {
                        deleteFile(inputFile.path)
                    }

                    result.invoke(true)
                } catch (e: Exception) {
                    LogUtil.d("mergeTextFiles e: $e")
                    result.invoke(false)
                }
            }
        }

        /**
         * onResult is called synchronously on the caller's thread, with the saved absolute path on
         * success and (false, null) otherwise. Both branches create Downloads/aice with mkdirs
         * first.
         */
        fun movePdfToDownloads(context: Context, filePath: String?, onResult: (Boolean, String?) -> Unit) {
            if (filePath.isNullOrEmpty()) {
                onResult(false, null)
                return
            }

            val sourceFile = File(filePath)
            if (!sourceFile.exists()) {
                onResult(false, null)
                return
            }

            val fileName = sourceFile.name
            val aiceDir = File(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS),
                "aice"
            )
            if (!aiceDir.exists()) {
                aiceDir.mkdirs()
            }
            val targetFile = File(aiceDir, fileName)

            // This Downloads/aice file path is reported on success below Android 10; on 10+ the
            // name the media store actually saved under is reported.
            val resultPath = targetFile.absolutePath

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ 使用 MediaStore
                val contentValues = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                    put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
                    put(MediaStore.Downloads.RELATIVE_PATH, android.os.Environment.DIRECTORY_DOWNLOADS + "/aice/")
                    // IS_PENDING = 1 keeps the new entry hidden from other apps until the copy
                    // ends and the flag is reset to 0 below.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                val resolver: ContentResolver = context.contentResolver
                var pendingUri: Uri? = null
                try {
                    val uri: Uri? = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                    if (uri == null) {
                        onResult(false, null)
                        return
                    }
                    // pendingUri is non-null only between insert and the IS_PENDING update, so the
                    // catch block deletes only an entry that was never finished.
                    pendingUri = uri
                    resolver.openOutputStream(uri)?.use { outputStream ->
                        sourceFile.inputStream().use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                    contentValues.clear()
                    contentValues.put(MediaStore.Downloads.IS_PENDING, 0)
                    resolver.update(uri, contentValues, null, null)
                    pendingUri = null
                    // The media store may save under a different display name than the one
                    // requested. The name is read back and falls back to fileName when the query
                    // returns no row.
                    val savedName = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) cursor.getString(0) else null
                    } ?: fileName
                    onResult(true, File(aiceDir, savedName).absolutePath)
                } catch (e: Exception) {
                    pendingUri?.let { runCatching { resolver.delete(it, null, null) } }
                    onResult(false, null)
                }
            } else {
                // Android 9 及以下，直接文件拷贝
                try {
                    // Before Android 10 the PDF is copied straight into the folder, replacing any
                    // same-named file. Only IOException is caught here.
                    sourceFile.inputStream().use { input ->
                        targetFile.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                    onResult(true, resultPath)
                } catch (e: IOException) {
                    onResult(false, null)
                }
            }
        }

        // 删除无效文件
        fun removeInvalidResource() {
            // The file listing happens on the caller's thread; the DB query and the deletions run
            // on a new thread. Any file whose exact path string is not a stored filePath is
            // deleted. If the DAO is null, the list stays empty and every file in the folder is
            // removed.
            val rootFolder = File(getVoiceScorePath())

            if (rootFolder.exists() && rootFolder.isDirectory) {
                val files = rootFolder.listFiles()

                if (files != null) {
                    thread {
                        val scoreList = DbHelp.newInstance().voiceScoreCacheDao?.getVOs()

                        val dbScorePathList = mutableListOf<String?>()

                        scoreList?.forEach {
                            dbScorePathList.add(it.filePath)
                        }

                        for (itFile in files) {
                            LogUtil.d("--------> ${itFile.path}")
                            if (dbScorePathList.contains(itFile.path).not()) {
                                deleteFile(itFile.path)
                            }
                        }
                    }
                }
            }
        }

        /**
         * The new file stays in the old file's directory, so "/x/a.txt" renamed to "b.txt" returns
         * "/x/b.txt". A missing source, an invalid name, or a false result from renameTo all
         * return null.
         */
        fun renameFileAndGetNewPath(oldFilePath: String, newFileName: String): String? {
            val oldFile = File(oldFilePath)

            if (!oldFile.exists()) {
                LogUtil.d("Source file not found.")
                return null
            }

            if (!isValidFileName(newFileName)) {
                LogUtil.d("Invalid file name!")
                return null
            }

            val parentDir = oldFile.parentFile
            val newFile = File(parentDir, newFileName)

            if (oldFile.renameTo(newFile)) {
                LogUtil.d("File renamed successfully!")
                return newFile.absolutePath // 返回新的文件路径
            } else {
                LogUtil.d("Failed to rename file.")
                return null
            }
        }

        /**
         * Writes bytes to fileName inside the tts folder, replacing an existing file. It returns
         * null for null bytes or on an exception, else the written file.
         */
        fun saveTtsVoiceFile(
            context: Context,
            fileName: String,
            bytes: ByteArray?
        ): File? {
            LogUtil.d("saveTtsVoiceFile size:  ${bytes?.size}")

            if (bytes == null) return null

            try {
                val file = File(getTtsPath(context), fileName)
                val outputStream: OutputStream = FileOutputStream(file)
                LogUtil.d("file ${file.path}")
                outputStream.use { _ ->
                ByteArrayInputStream(bytes).use {
                    fileAToB(it, outputStream)
                    // Integer division logs whole kilobytes, so a 1500-byte file logs 1.
                    LogUtil.d("file length ${file.length() / 1024}")
                }
                }
                return file
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.d("saveTtsVoiceFile:  $e")
                return null
            }
        }

        /**
         * copyTextFileToClipboard calls onCopyStarted with 0 on the caller's thread. It then calls
         * onCopyProgress with a running count starting at 1, and onCopyCompleted, from an IO
         * thread.
         */
        interface CopyProgressListener {
            fun onCopyStarted(totalLines: Int)
            fun onCopyProgress(lineCopied: Int)
            fun onCopyCompleted()
        }
    }
}
