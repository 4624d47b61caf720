/*
 * Shows the novel ranking as a list that is fetched anew each time the fragment starts. onStart
 * runs NovelRankQueryTask on the IO scheduler and delivers results on the main thread to
 * NovelRankResultCallback. onStop cancels the pending subscription, so each start-stop cycle has
 * at most one request in flight.
 */
package com.zalledex.godellq.ui.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.NovelRankQueryTask
import app.ui.rank.listener.NovelRankResultCallback
import app.ui.rank.listener.RankItemClickListener
import app.util.AppUtils
import com.svkj.basemvvm.base.BaseFragment
import com.zalledex.godellq.R
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.bean.NovelRankBean
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** The novel ranking tab: asks the ranking server each time it starts. */
class RankFragment : BaseFragment() {
    val novelRankAdapter: BaseQuickAdapter<NovelRankBean, BaseViewHolder> =
        object : BaseQuickAdapter<NovelRankBean, BaseViewHolder>(R.layout.item_novel_rank) {
            override fun convert(holder: BaseViewHolder, item: NovelRankBean) {
                // rank is shown through toString, and hot is shown after a fixed label.
                holder.setText(R.id.tv_rank, item.rank.toString()).setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_author, item.author).setText(R.id.tv_hot, "热度 ${item.hot}")
            }
        }
    private var request: Subscription? = null

    init {
        // Set in init so that the click listener is in place before any view or data exists.
        novelRankAdapter.onItemClickListener = RankItemClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_rank, container, false)
        val list = view.findViewById<RecyclerView>(R.id.rv_rank)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = novelRankAdapter
        return view
    }

    override fun onStart() {
        super.onStart()
        request = Observable.create(NovelRankQueryTask()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NovelRankResultCallback(this)) { baseActivity?.let { AppUtils.showToast(it, "网络异常，请稍后重试") } }
    }

    override fun onStop() {
        // Unsubscribing here keeps results from reaching the list after the fragment has stopped,
        // and the next onStart asks again.
        request?.unsubscribe()
        super.onStop()
    }
}
