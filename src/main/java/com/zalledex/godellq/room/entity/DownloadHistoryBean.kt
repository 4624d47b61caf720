/*
 * Room row for one finished download, with size in bytes shown through formatFileSize.
 */
package com.zalledex.godellq.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A finished download; selected marks it on the downloads screen in edit mode.
 */
@Entity(tableName = "download_history")
class DownloadHistoryBean {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var fileName: String = ""
    var url: String = ""
    var size: Long = 0
    var time: Long = 0
    /**
     * This field is not stored, so every row read from the table starts unselected.
     */
    @Ignore
    var selected: Boolean = false
}
