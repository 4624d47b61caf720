package app.data

import com.zalledex.godellq.App
import com.zalledex.godellq.R
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import rx.Subscriber

/**
 * Asks the ranking server for the novel ranking and emits its JSON reply.
 */
class NovelRankQueryTask : Observable.OnSubscribe<String> {
    override fun call(subscriber: Subscriber<in String>) {
        try {
            val url = App.instance.getString(R.string.rank_url) + "/rank"
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code)
                subscriber.onNext(response.body!!.string())
            }
            subscriber.onCompleted()
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }

    companion object {
        private val client = OkHttpClient()
    }
}
