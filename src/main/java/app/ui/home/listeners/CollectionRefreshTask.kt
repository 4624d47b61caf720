/*
 * Rebuilds the collection screen's list from folders and starred items, then hands it to the
 * adapter. Each folder gets one type-1 entry that carries the items whose folderId equals its id.
 * Each item with folderId -1 then gets one type-0 entry. The task clears and refills the
 * activity's shared fileList, so that list is emptied before any entry is added.
 */
package app.ui.home.listeners

import com.zalledex.godellq.room.entity.CollectionFolder
import com.zalledex.godellq.room.entity.CollectionStarBean
import com.zalledex.godellq.bean.FileAdapterBean
import com.zalledex.godellq.ui.home.CollectionActivity
import java.util.ArrayList

/**
 * 收藏刷新任务
 * 用于刷新收藏列表数据
 */
class CollectionRefreshTask(
    private val activity: CollectionActivity,
    private val folders: List<CollectionFolder>,
    private val files: List<CollectionStarBean>
) : Runnable {
    
    override fun run() {
        activity.fileList.clear()
        
        // Every folder scans all items, and every folder row gets its own list, which may be
        // empty. Example: folders 5 and 7 with items whose folderId values are 5, 5 and -1. Folder
        // 5 holds two items, folder 7 holds none, and one loose entry follows the two folder rows.
        for (folder in folders) {
            val regularFiles = ArrayList<CollectionStarBean>()
            for (star in files) {
                if (star.folderId == folder.id) {
                    regularFiles.add(star)
                }
            }
            activity.fileList.add(FileAdapterBean(1, CollectionStarBean(), folder, regularFiles))
        }
        
        // 不属于任何文件夹的收藏
        val regularFiles = ArrayList<CollectionStarBean>()
        // An item whose folderId is neither -1 nor the id of any listed folder gets no entry.
        for (star in files) {
            if (star.folderId == -1) {
                regularFiles.add(star)
            }
        }
        
        for (star in regularFiles) {
            activity.fileList.add(FileAdapterBean(0, star, CollectionFolder(), ArrayList<CollectionStarBean>()))
        }
        
        activity.mAdapter.setNewData(activity.fileList)
    }
}
