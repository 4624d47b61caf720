/*
 * Ties the bookshelf to the database. loadBooks reads all rows on IO and hands them to the adapter
 * on the main thread. A picked file goes through addBook, which copies it, inserts a row and
 * reloads the list. Tapping a book opens the reader with its stored path.
 */
package com.zalledex.godellq.ui

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.zalledex.godellq.R
import com.zalledex.godellq.adapter.BookListAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.BookRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The bookshelf: lists the saved books and adds a picked .txt file (copied to filesDir/books).
 * With the extra "toAdd" the picker opens at once.
 */
class TxtReaderActivity : AppCompatActivity() {
    val bookAdapter = BookListAdapter(this, false)
    /**
     * Registered as a field so it exists before the activity starts; a cancelled pick delivers
     * null and is ignored.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { addBook(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_txt_reader)
        findViewById<View>(R.id.tv_close).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_add_book).setOnClickListener { picker.launch("text/plain") }
        bookAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, i ->
            MyHwTxtPlayActivity.start(this, bookAdapter.data[i].path, bookAdapter.data[i])
        }
        val list = findViewById<RecyclerView>(R.id.rv_books)
        // Three books per row.
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = bookAdapter
        loadBooks()
        // Checking savedInstanceState keeps a recreated screen from opening the picker again.
        if (savedInstanceState == null && intent.getBooleanExtra("toAdd", false)) picker.launch("text/plain")
    }

    private fun loadBooks() {
        lifecycleScope.launch(Dispatchers.IO) {
            val books = MyRoomDatabase.getInstance().bookDao().queryBooks()
            withContext(Dispatchers.Main) { bookAdapter.setNewData(books) }
        }
    }

    private fun addBook(uri: Uri) {
        // File(...).name keeps only the last path part, so "a/b/story.txt" becomes "story.txt"; an
        // empty name fails the check below.
        val name = File(displayName(uri)).name
        // The check ignores case, so "NOTE.TXT" passes.
        if (!name.endsWith(".txt", true)) {
            AppUtils.showToast(this, "请选择txt文件")
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Books with the same file name share one path, so a later copy overwrites the
                // file while a second row is still inserted.
                val file = File(filesDir, "books/$name")
                file.parentFile!!.mkdirs()
                contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                MyRoomDatabase.getInstance().bookDao().insert(BookRecord().apply {
                    // Drops the four characters of ".txt", so "story.txt" is shown as "story".
                    this.name = name.dropLast(4)
                    path = file.path
                    time = System.currentTimeMillis()
                })
                // Reloading after the insert makes the new book appear.
                loadBooks()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { AppUtils.showToast(this@TxtReaderActivity, "添加失败") }
            }
        }
    }

    private fun displayName(uri: Uri): String =
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: ""
}
