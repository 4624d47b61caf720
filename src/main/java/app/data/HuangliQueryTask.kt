package app.data

import com.zalledex.godellq.R

/**
 * Asks the almanac server for one day ("y-M-d") and emits its JSON reply.
 */
class HuangliQueryTask(date: String) : ServerQueryTask(R.string.almanac_url, "/huangli?date=$date")
