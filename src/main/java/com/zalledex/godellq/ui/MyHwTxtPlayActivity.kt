/*
 * Shows one book as plain text. The path extra names the file, and the book extra only supplies
 * the title. The whole file is read and decoded off the main thread before the text is set.
 */
package com.zalledex.godellq.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util.AppUtils
import com.zalledex.godellq.R
import com.zalledex.godellq.room.entity.BookRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset

/** Reads a .txt book: UTF-8, or GBK when the file is not valid UTF-8. */
class MyHwTxtPlayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_txt_play)
        findViewById<View>(R.id.tv_close).setOnClickListener { finish() }
        // A missing book extra leaves the title empty.
        findViewById<TextView>(R.id.tv_title).text = (intent.getSerializableExtra("book") as BookRecord?)?.name
        // A missing path becomes an empty File, which fails the isFile check below and closes the
        // screen.
        val file = File(intent.getStringExtra("path") ?: "")
        if (!file.isFile) {
            AppUtils.showToast(this, "文件不存在")
            finish()
            return
        }
        // lifecycleScope cancels the read if the screen is destroyed first; the whole file is held
        // in memory while decoding.
        lifecycleScope.launch(Dispatchers.IO) {
            val text = decode(file.readBytes())
            withContext(Dispatchers.Main) { findViewById<TextView>(R.id.tv_content).text = text }
        }
    }

    private fun decode(bytes: ByteArray): String = try {
        // A fresh decoder reports malformed input instead of replacing it, so any invalid UTF-8
        // byte throws and sends the bytes to GBK. The byte order mark is stripped only on the
        // UTF-8 path.
        Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString().removePrefix("\uFEFF")
    } catch (e: CharacterCodingException) {
        String(bytes, Charset.forName("GBK"))
    }

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity, path: String, book: BookRecord) {
            activity.startActivity(Intent(activity, MyHwTxtPlayActivity::class.java).putExtra("path", path).putExtra("book", book))
        }
    }
}
