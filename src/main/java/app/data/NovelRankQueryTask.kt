package app.data

import com.zalledex.godellq.R

/**
 * Asks the ranking server for the novel ranking and emits its JSON reply.
 */
class NovelRankQueryTask : ServerQueryTask(R.string.rank_url, "/rank")
