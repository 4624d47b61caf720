/*
 * Publishes the running application as instance, then initialises DialogX and the Room database
 * once at process start, before any screen is created.
 */
package com.zalledex.godellq

import android.app.Application
import com.kongzue.dialogx.DialogX
import com.zalledex.godellq.room.MyRoomDatabase

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        DialogX.init(this)
        MyRoomDatabase.init(this)
    }

    companion object {
        lateinit var instance: App
    }
}
