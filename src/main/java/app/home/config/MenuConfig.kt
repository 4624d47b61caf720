/*
 * Defines the fixed contents of the home menu and of the AI site shortcuts. They are exposed
 * through @JvmField so Java code reads them as plain static fields. Both lists are mutable
 * ArrayLists shared by every caller, so a change made through either one is seen everywhere.
 */
package app.home.config

import com.zalledex.godellq.R
import com.zalledex.godellq.bean.MenuBean
import com.zalledex.godellq.bean.WebAiBean

object MenuConfig {
    /**
     * Seventeen label and icon pairs in the same order as positions 0–16 in MenuItemClickListener:
     * save site, favourites, history, eye mode, downloads, windows, no-image, incognito, font,
     * intercept, full screen, background, copy URL, clear cache, bookshelf, refresh, mine.
     * Reordering this list needs the same change there.
     */
    @JvmField
    val menuItems: ArrayList<MenuBean> = arrayListOf(
        MenuBean("收藏网址", R.drawable.ic_nav_bar_collect_website_dis),
        MenuBean("收藏", R.drawable.ic_nav_bar_collect_dis),
        MenuBean("历史", R.drawable.ic_nav_bar_history_dis),
        MenuBean("护眼模式", R.drawable.ic_nav_bar_night_eye_dis),
        MenuBean("下载", R.drawable.ic_nav_bar_download_dis),
        MenuBean("窗口", R.drawable.ic_nav_bar_window_dis),
        MenuBean("无图模式", R.drawable.ic_nav_bar_no_image_dis),
        MenuBean("无痕模式", R.drawable.ic_nav_bar_incognito_dis),
        MenuBean("字体", R.drawable.ic_nav_bar_text_dis),
        MenuBean("强力拦截", R.drawable.ic_nav_bar_intercept_dis),
        MenuBean("全屏模式", R.drawable.ic_nav_bar_full_screen_dis),
        MenuBean("设置背景", R.drawable.ic_nav_bar_background_dis),
        MenuBean("复制网页", R.drawable.ic_nav_bar_copy_url_dis),
        MenuBean("清理缓存", R.drawable.ic_nav_bar_cache_dis),
        MenuBean("书架", R.drawable.ic_nav_bar_book_rack_dis),
        MenuBean("刷新", R.drawable.ic_nav_bar_refresh_dis),
        MenuBean("我的", R.drawable.ic_nav_bar_my_dis)
    )

    /**
     * Eight AI sites, each with a display label, a start URL and an icon.
     */
    @JvmField
    val webAiSites: ArrayList<WebAiBean> = arrayListOf(
        WebAiBean("秘塔AI", "https://metaso.cn/", R.drawable.ic_aitl),
        WebAiBean("Kimi", "https://www.kimi.com", R.drawable.ic_kimidl),
        WebAiBean("通义千问", "https://www.tongyi.com/", R.drawable.ic_tongyiqw),
        WebAiBean("豆包", "https://www.doubao.com/chat/", R.drawable.ic_doubaodb),
        WebAiBean("DeepSeek", "https://chat.deepseek.com/", R.drawable.ic_dpsk),
        WebAiBean("智谱清言", "https://chatglm.cn/", R.drawable.ic_chatglm),
        WebAiBean("腾讯元宝", "https://yuanbao.tencent.com/chat/", R.drawable.ic_yuanbaobb),
        WebAiBean("天工AI", "https://www.tiangong.cn/", R.drawable.ic_tiangonggg)
    )
}
