package com.zalledex.godellq.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One visited page of the browsing history.
 */
@Entity(tableName = "record")
class RecordEntity(
    var collectTime: Long = 0,
    var url: String? = null,
    var title: String? = null,
    var type: Int = 0,
    var netType: Int = 0,
    @PrimaryKey(autoGenerate = true) var id: Long = 0
)
