/*
 * Downloads URLs into the public Downloads folder on IO coroutines and reports through a
 * DownloadListener2. download claims the URL and picks a name from a HEAD request's
 * Content-Disposition or from the URL path. It makes that name unique, then streams the body to
 * disk. The maps are keyed by URL: downloadTasks, downloadingUrls and fileNames hold one run and
 * are cleared in its finally. finishedUrls outlives runs and is polled between reads as the cancel
 * flag.
 */
package app.download

import android.net.Uri
import android.os.Environment
import kotlinx.coroutines.Job
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Locale

/**
 * Describe: 文件下载器
 */

object FileDownloader {



    private val httpClient = OkHttpClient()
    /**
     * Running jobs by URL, exposed as activeTasks; each entry is removed when its job ends.
     */
    private val downloadTasks = ConcurrentHashMap<String, Job>()
    /**
     * Claimed by putIfAbsent in download, so a second call for a URL that is still running returns
     * at once.
     */
    private val downloadingUrls = ConcurrentHashMap<String, Boolean>()
    /**
     * Callers set an entry to true to cancel a run; download resets it to false and never sets it
     * to true itself.
     */
    val finishedUrls = ConcurrentHashMap<String, Boolean>()
    val activeTasks get() = downloadTasks
    /**
     * Callbacks run on an IO thread, not the main thread. onProgress comes after onStart, and a
     * failure before the name is chosen reports onError without onStart.
     */
    interface DownloadListener2 {
        fun onStart(url: String)
        fun onProgress(url: String, progress: Int, currentBytes: Long, totalBytes: Long, currentSpeedBps: String)
        fun onComplete(url: String, file: File)
        fun onError(url: String, error: Throwable)
        fun onCancel(url: String)
    }


    /**
     * 获取一个唯一文件名（如已存在则加时间戳）
     */
    private fun uniqueFileName(fileName: String): String {
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        var uniqueName = fileName
        val file = File(downloadsDir, uniqueName)
        if (file.exists()) {
            // Splits at the first dot, so an existing archive.tar.gz becomes
            // archive_<millis>.tar.gz.
            val dotIndex = fileName.indexOf('.')
            val base = if (dotIndex != -1) fileName.substring(0, dotIndex) else fileName
            val ext = if (dotIndex != -1) fileName.substring(dotIndex) else ""
            uniqueName = "${base}_${System.currentTimeMillis()}$ext"
        }
        return uniqueName
    }

    /**
     * 获取文件名
     */
    private fun fetchFileName(url: String): String? {
        return try {
            val request = Request.Builder()
                .url(url)
                .head()
                .build()
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val disposition = response.header("Content-Disposition")
                    parseFileName(disposition)
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun parseFileName(disposition: String?): String? {
        if (disposition.isNullOrEmpty()) return null
        // filename= is tried first and does not match filename*=, because there the asterisk comes
        // before the equals sign. For example, filename="a/b.txt" gives b.txt once the quotes are
        // dropped.
        val regex = Regex("filename=([^;]+)")
        val matchResult = regex.find(disposition)
        if (matchResult != null) {
            val filename = matchResult.groupValues[1].replace("\"", "")
            return lastPathSegment(filename.trim())
        }
        val utf8Regex = Regex("filename\\*=UTF-8''([^;]+)")
        val utf8Match = utf8Regex.find(disposition)
        if (utf8Match != null) {
            val filename = Uri.decode(utf8Match.groupValues[1].replace("\"", ""))
            return lastPathSegment(filename.trim())
        }
        return null
    }

    /** The file name chosen for each running download, set before onStart. */
    val fileNames = ConcurrentHashMap<String, String>()

    /**
     * Fetches [url] into the public Downloads folder on Dispatchers.IO. Stops, deleting the partial
     * file, when finishedUrls[url] becomes true. A URL already downloading is skipped.
     */
    fun download(url: String, listener: DownloadListener2) {
        if (downloadingUrls.putIfAbsent(url, true) != null) return
        // Clears a cancel flag left by an earlier run, which would otherwise stop this one at its
        // first read.
        finishedUrls[url] = false
        // The lazy start makes sure the job is stored in downloadTasks before it runs. Otherwise a
        // quick failure could run finally before the put and leave a stale entry.
        val job = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            var file: File? = null
            try {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
                // Falls back to the last URL path segment, then to download. A URL ending in a
                // slash has an empty last segment, which lastPathSegment maps to null.
                val name = fetchFileName(url)
                    ?: lastPathSegment(url.toHttpUrlOrNull()?.pathSegments?.last() ?: "") ?: "download"
                val f = File(dir, uniqueFileName(name)).also { file = it; fileNames[url] = it.name }
                listener.onStart(url)
                httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body!!
                    // contentLength is -1 when unknown; the percentage then stays 0 and done ==
                    // total never triggers.
                    val total = body.contentLength()
                    var done = 0L
                    var mark = 0L
                    var time = System.currentTimeMillis()
                    body.byteStream().use { input ->
                        f.outputStream().use { out ->
                            val buf = ByteArray(8192)
                            while (true) {
                                if (finishedUrls[url] == true) {
                                    // The stream is closed before the partial file is deleted;
                                    // return@launch skips onComplete but still runs finally.
                                    out.close()
                                    f.delete()
                                    listener.onCancel(url)
                                    return@launch
                                }
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                done += n
                                val now = System.currentTimeMillis()
                                if (now - time >= 300 || done == total) {
                                    // Bytes per millisecond divided by 1.024 gives KB/s, so 30720
                                    // bytes in 300 ms is 30720 / 1.024 / 300 = 100.0KB/s; maxOf
                                    // guards against a zero interval.
                                    val speed = String.format(Locale.US, "%.1fKB/s", (done - mark) / 1.024 / maxOf(now - time, 1L))
                                    listener.onProgress(url, if (total > 0) (done * 100 / total).toInt() else 0, done, total, speed)
                                    mark = done
                                    time = now
                                }
                            }
                        }
                    }
                }
                listener.onComplete(url, f)
            } catch (e: Exception) {
                file?.delete()
                listener.onError(url, e)
            } finally {
                downloadTasks.remove(url)
                downloadingUrls.remove(url)
                fileNames.remove(url)
            }
        }
        downloadTasks[url] = job
        job.start()
    }

    private fun lastPathSegment(name: String): String? {
        val base = name.substringAfterLast('/').substringAfterLast('\\').trim()
        // Keeps the text after the last / or \, so dir\x.apk gives x.apk; empty, . and .. give
        // null so that callers fall back.
        return if (base.isEmpty() || base == "." || base == "..") null else base
    }
}
