/*
 * Collects feedback from two text fields and stores it in a private file in the app's files
 * directory.
 */
package com.zalledex.godellq.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.util.AppUtils
import com.zalledex.godellq.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Feedback: each submission is appended as one line (time, contact, text) to filesDir/feedback.txt. */
class SuggestionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggestion)
        findViewById<View>(R.id.tv_close).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_submit).setOnClickListener { submit() }
    }

    private fun submit() {
        // The text is trimmed first, so input of only spaces counts as empty and leaves the screen
        // open with a prompt.
        val text = findViewById<EditText>(R.id.et_content).text.toString().trim()
        if (text.isEmpty()) {
            AppUtils.showToast(this, "请输入反馈内容")
            return
        }
        val contact = findViewById<EditText>(R.id.et_contact).text.toString().trim()
        // The time is formatted in the device's default locale.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        // appendText creates the file when it is missing. Newlines in the text become spaces so
        // each submission stays on one line, and an empty contact leaves two tabs side by side.
        File(filesDir, "feedback.txt").appendText("$time\t$contact\t${text.replace('\n', ' ')}\n")
        AppUtils.showToast(this, "感谢您的反馈")
        finish()
    }
}
