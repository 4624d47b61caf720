/*
 * Renders one of two local HTML pages in a WebView; nothing is fetched from the network. The type
 * extra picks both the page and the title, and launcher starts the screen with that extra.
 */
package com.zalledex.godellq.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalledex.godellq.R

/** Shows the built-in help page (type 0) or the about page with the privacy policy (type 1). */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // Only type 1 means the about page; a missing or other value shows help.
        val about = intent.getIntExtra("type", 0) == 1
        findViewById<TextView>(R.id.tv_title).text = if (about) "关于我们" else "帮助中心"
        findViewById<View>(R.id.tv_close).setOnClickListener { finish() }
        val html = if (about) aboutPage() else HELP
        // With a null base URL the page loads as about:blank.
        findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    private fun aboutPage(): String {
        // versionName can be null, and an empty text is shown then. The app name and version are
        // HTML-escaped, so characters like < or & cannot break the markup.
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        return "<html><body><h2>" + TextUtils.htmlEncode(getString(R.string.app_name)) + "</h2><p>版本 " +
            TextUtils.htmlEncode(version) + "</p><h3>隐私政策</h3><p>浏览记录、收藏、日程、书架和反馈只保存在本机，" +
            "可在菜单中清除；应用不收集个人信息。</p></body></html>"
    }

    companion object {
        private const val HELP = "<html><body><h3>搜索</h3><p>在首页搜索框输入关键词或网址，点键盘上的搜索即可打开。</p>" +
            "<h3>扫一扫</h3><p>点首页的扫码按钮，扫描二维码后打开其中的网址。</p>" +
            "<h3>日历</h3><p>在首页日历上选择日期，查看当天黄历和日程，可添加新日程。</p>" +
            "<h3>书架</h3><p>在首页书架点“+ 添加”选择txt文件加入书架，点书名即可阅读。</p></body></html>"

        @JvmStatic
        fun launcher(context: Context, type: Int) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("type", type))
        }
    }
}
