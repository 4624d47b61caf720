/*
 * Room DAO for day plans: insert, update and delete match by primary key. The day lookup finds
 * plans whose startTime text contains the day and sorts them as text, which is time order for that
 * fixed-width format.
 */
package com.zalledex.godellq.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.zalledex.godellq.room.entity.DayPlan

@Dao
interface DayPlanDao {
    @Insert
    fun insert(plan: DayPlan)

    @Update
    fun update(plan: DayPlan)

    @Delete
    fun delete(plan: DayPlan)

    /** The plans whose start time contains [time], a "yyyy年MM月dd日" day. */
    @Query("SELECT * FROM day_plan WHERE startTime LIKE '%' || :time || '%' ORDER BY startTime")
    fun queryLikeTime(time: String): List<DayPlan>
}
