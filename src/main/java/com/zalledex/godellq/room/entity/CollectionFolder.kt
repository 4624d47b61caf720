/*
 * Room row for a collection folder; the id is generated on insert, and createTime orders the
 * folder list.
 */
package com.zalledex.godellq.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "collection_folder")
class CollectionFolder {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var name: String = ""
    var createTime: Long = 0
}
