/*
 * Room row for a day plan, Serializable so it can travel as the "plan" extra to the edit screen;
 * the generated id keys update and delete.
 */
package com.zalledex.godellq.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A day plan; the times are "yyyy年MM月dd日 HH:mm" texts.
 */
@Entity(tableName = "day_plan")
class DayPlan : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var title: String = ""
    var content: String = ""
    var startTime: String = ""
    var endTime: String = ""
    var remark: String = ""
}
