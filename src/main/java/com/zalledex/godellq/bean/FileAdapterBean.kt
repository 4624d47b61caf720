package com.zalledex.godellq.bean

import com.zalledex.godellq.room.entity.CollectionFolder
import com.zalledex.godellq.room.entity.CollectionStarBean

/**
 * A row of the collections screen: fileType 0 is a saved page, 1 a folder with its pages.
 */
data class FileAdapterBean(
    val fileType: Int,
    val collectionStarBean: CollectionStarBean,
    val folderBean: CollectionFolder,
    val folderFileList: ArrayList<CollectionStarBean>
)
