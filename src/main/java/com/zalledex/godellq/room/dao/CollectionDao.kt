/*
 * Room DAOs for saved pages and their folders. Update and delete match rows by primary key, and
 * both lists come back already sorted for the collection screen.
 */
package com.zalledex.godellq.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.zalledex.godellq.room.entity.CollectionFolder
import com.zalledex.godellq.room.entity.CollectionStarBean

@Dao
interface CollectionDao {
    /**
     * An id of 0 lets Room generate the key on insert.
     */
    @Insert
    fun insert(star: CollectionStarBean)

    @Update
    fun update(star: CollectionStarBean)

    @Delete
    fun delete(star: CollectionStarBean)

    /** Deletes the given saved pages, the ones of one folder. */
    @Delete
    fun deleteByFolderId(stars: List<CollectionStarBean>)

    /**
     * Newest saved page first, by createTime descending.
     */
    @Query("SELECT * FROM collection_star ORDER BY createTime DESC")
    fun queryAll(): List<CollectionStarBean>
}

@Dao
interface FolderDao {
    @Insert
    fun insert(folder: CollectionFolder)

    @Delete
    fun delete(folder: CollectionFolder)

    /**
     * Folders in creation order, oldest first.
     */
    @Query("SELECT * FROM collection_folder ORDER BY createTime")
    fun queryAll(): List<CollectionFolder>
}
