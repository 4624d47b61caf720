/*
 * A Room entity in table chinese_date holding one day of almanac fields, with the date string as
 * its primary key. Every other field is nullable text, left null when absent.
 */
package com.zalledex.godellq.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One day's almanac, as the almanac server sends it; cached by dateStr ("yyyy-MM-dd").
 */
@Entity(tableName = "chinese_date")
class ChineseDateBean {
    @PrimaryKey
    var dateStr: String = ""
    var nyue: String? = null
    var nri: String? = null
    var ganzhinian: String? = null
    var shengxiao: String? = null
    var ganzhiyue: String? = null
    var ganzhiri: String? = null
    var jijie: String? = null
    var nianwuxing: String? = null
    var yuewuxing: String? = null
    var riwuxing: String? = null
    var yi: String? = null
    var ji: String? = null
    var xingzuo: String? = null
    var xingxiu: String? = null
    var xiangchong: String? = null
    var taishen: String? = null
    var pengzu: String? = null
    var jieri: String? = null
}
