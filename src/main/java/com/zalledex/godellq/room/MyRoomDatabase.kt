/*
 * Declares the app's single Room database over seven entity tables and hands out one DAO per area.
 * init must run once before getInstance, and every caller reaches the tables through that one
 * shared instance.
 */
package com.zalledex.godellq.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zalledex.godellq.bean.ChineseDateBean
import com.zalledex.godellq.room.dao.BookDao
import com.zalledex.godellq.room.dao.CollectionDao
import com.zalledex.godellq.room.dao.DayPlanDao
import com.zalledex.godellq.room.dao.DownloadDao
import com.zalledex.godellq.room.dao.FolderDao
import com.zalledex.godellq.room.dao.RecordDao
import com.zalledex.godellq.room.entity.BookRecord
import com.zalledex.godellq.room.entity.CollectionFolder
import com.zalledex.godellq.room.entity.CollectionStarBean
import com.zalledex.godellq.room.entity.DayPlan
import com.zalledex.godellq.room.entity.DownloadHistoryBean
import com.zalledex.godellq.room.entity.RecordEntity

/**
 * Version 1 with exportSchema off means no schema file is written and no migrations exist, so
 * changing an entity also needs a new version and a migration before Room will open an existing
 * file.
 */
@Database(
    entities = [RecordEntity::class, ChineseDateBean::class, DayPlan::class, CollectionStarBean::class,
        CollectionFolder::class, DownloadHistoryBean::class, BookRecord::class],
    version = 1, exportSchema = false
)
abstract class MyRoomDatabase : RoomDatabase() {
    abstract fun recordDao(): RecordDao
    abstract fun dayPlanDao(): DayPlanDao
    abstract fun collectionDao(): CollectionDao
    abstract fun getFolderDao(): FolderDao
    abstract fun getDownloadDao(): DownloadDao
    abstract fun bookDao(): BookDao

    companion object {
        /**
         * Volatile makes the instance written by init visible to threads that call getInstance
         * later, such as IO coroutines.
         */
        @Volatile
        private var instance: MyRoomDatabase? = null

        /** Opens the app's database; the Application calls it at start. */
        @JvmStatic
        fun init(context: Context) {
            // The application context keeps the database from holding on to an activity.
            instance = Room.databaseBuilder(context.applicationContext, MyRoomDatabase::class.java, "godellq.db").build()
        }

        /**
         * Throws if init has not run yet, since the stored instance is still null.
         */
        @JvmStatic
        fun getInstance(): MyRoomDatabase = instance!!
    }
}
