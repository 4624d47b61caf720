/*
 * Room row for one book: path points at the copied .txt file, and time records when it was added,
 * which orders the shelf.
 */
package com.zalledex.godellq.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A book on the shelf: a .txt file.
 */
@Entity(tableName = "book")
class BookRecord : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var name: String = ""
    var path: String = ""
    var time: Long = 0
}
