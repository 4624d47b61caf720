/*
 * Room DAO over two tables. History rows are inserted with new ids and deleted by primary key,
 * while almanac rows are cached per date string.
 */
package com.zalledex.godellq.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalledex.godellq.bean.ChineseDateBean
import com.zalledex.godellq.room.entity.RecordEntity

/**
 * The browsing history and the almanac cache.
 */
@Dao
interface RecordDao {
    @Insert
    fun insert(record: RecordEntity)

    /**
     * Newest visit first, by collectTime.
     */
    @Query("SELECT * FROM record ORDER BY collectTime DESC")
    fun queryAll(): List<RecordEntity>

    @Delete
    fun delete(record: RecordEntity)

    @Delete
    fun deleteAll(records: List<RecordEntity>)

    /**
     * A bean whose primary key already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChineseDate(bean: ChineseDateBean)

    /**
     * An empty list means the date is not cached yet.
     */
    @Query("SELECT * FROM chinese_date WHERE dateStr = :date")
    fun queryByDate(date: String): List<ChineseDateBean>
}
