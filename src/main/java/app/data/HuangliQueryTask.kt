package app.data

import com.zalledex.godellq.App
import com.zalledex.godellq.R
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import rx.Subscriber

/**
 * Asks the almanac server for one day ("y-M-d") and emits its JSON reply.
 */
class HuangliQueryTask(private val date: String) : Observable.OnSubscribe<String> {
    override fun call(subscriber: Subscriber<in String>) {
        try {
            val url = App.instance.getString(R.string.almanac_url) + "/huangli?date=" + date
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
