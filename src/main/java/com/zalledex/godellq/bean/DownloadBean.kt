/*
 * Mutable state for one download, with size, bytes done and progress all starting at zero.
 */
package com.zalledex.godellq.bean

/**
 * A download in progress: size and done in bytes, progress in percent.
 */
class DownloadBean(var url: String? = null, var fileName: String = "") {
    var size: Long = 0
    var done: Long = 0
    var progress: Int = 0
}
