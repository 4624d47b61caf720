/*
 * Runs a blocking HTTP GET when subscribed and reports through the subscriber: one onNext with the
 * body and then onCompleted, or a single onError.
 */
package app.data

import com.zalledex.godellq.App
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import rx.Subscriber

/**
 * Asks the server whose address is the string resource [server] for [path] and emits its reply.
 */
open class ServerQueryTask(private val server: Int, private val path: String) : Observable.OnSubscribe<String> {
    override fun call(subscriber: Subscriber<in String>) {
        try {
            // The address string and path are joined as they are, so each path carries its own
            // leading slash.
            val url = App.instance.getString(server) + path
            // execute() blocks the calling thread, so subscribe off the main thread.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code)
                subscriber.onNext(response.body!!.string())
            }
            subscriber.onCompleted()
        } catch (e: Exception) {
            // Non-2xx replies, I/O failures and a missing body all end here.
            subscriber.onError(e)
        }
    }

    companion object {
        /**
         * One client is shared by every task.
         */
        private val client = OkHttpClient()
    }
}
