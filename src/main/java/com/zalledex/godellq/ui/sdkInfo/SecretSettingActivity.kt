/*
 * Keeps the personal-recommendation switch in step with a boolean in shared preferences, and opens
 * the policy page through WebViewActivity.
 */
package com.zalledex.godellq.ui.sdkInfo

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.WebViewActivity

/** Privacy settings: the personal-recommendation switch and the privacy policy (in the about page). */
class SecretSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secret_setting)
        val prefs = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
        val switch = findViewById<Switch>(R.id.sw_recommend)
        // A missing key counts as on, so a fresh install shows the switch checked.
        switch.isChecked = prefs.getBoolean("personal_recommend", true)
        // Each toggle is stored at once with apply, which writes to disk in the background.
        switch.setOnCheckedChangeListener { _, on -> prefs.edit().putBoolean("personal_recommend", on).apply() }
        findViewById<View>(R.id.tv_policy).setOnClickListener { WebViewActivity.launcher(this, 1) }
        findViewById<View>(R.id.tv_close).setOnClickListener { finish() }
    }
}
