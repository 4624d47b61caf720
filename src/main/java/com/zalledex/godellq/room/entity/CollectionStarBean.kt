/*
 * Room row for a saved page. The generated id keys update and delete, folderId groups the page
 * under a folder, and createTime sets the newest-first order.
 */
package com.zalledex.godellq.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved page; folderId -1 keeps it in no folder.
 */
@Entity(tableName = "collection_star")
class CollectionStarBean {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var title: String = ""
    var url: String = ""
    var folderId: Int = -1
    var createTime: Long = 0
    /** The saved text, which is the page's URL. */
    var content: String
        get() = url
        set(value) { url = value }
}
