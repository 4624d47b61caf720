/*
 * Room DAOs for the download history and the bookshelf. Both tables gain rows only by insert with
 * generated ids, so the same file can appear more than once.
 */
package com.zalledex.godellq.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.zalledex.godellq.room.entity.BookRecord
import com.zalledex.godellq.room.entity.DownloadHistoryBean

@Dao
interface DownloadDao {
    @Insert
    fun insert(bean: DownloadHistoryBean)

    @Delete
    fun deleteAll(beans: List<DownloadHistoryBean>)

    /**
     * Newest finished download first.
     */
    @Query("SELECT * FROM download_history ORDER BY time DESC")
    fun queryAll(): List<DownloadHistoryBean>
}

@Dao
interface BookDao {
    @Insert
    fun insert(book: BookRecord)

    /**
     * Books in the order they were added, oldest first.
     */
    @Query("SELECT * FROM book ORDER BY time")
    fun queryBooks(): List<BookRecord>
}
