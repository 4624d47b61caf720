/*
 * Wraps coroutine launching and reads or writes a few switches in one private preference file,
 * which other screens also open by its literal name.
 */
package app.download

import android.content.Context
import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Coroutine helpers and the settings kept in the preference file "JUZHEN_Account_DATA".
 */
object CoroutineUtils {
    /**
     * BackgroundSettingDialog and FontSettingDialog open this same file by name, so renaming it
     * means changing them too.
     */
    private const val PREFS = "JUZHEN_Account_DATA"

    /**
     * Starts block in scope with context added; the default adds nothing.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)

    @JvmStatic
    fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun showToast(context: Context, text: String) = AppUtils.showToast(context, text)

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    /** The range of history that the menu's delete options chose (0 to 4). */
    @JvmStatic
    fun saveDeleteOption(context: Context, option: Int) {
        // commit() writes before returning and blocks the calling thread; no range check is made,
        // so any int is stored.
        prefs(context).edit().putInt("delete_option", option).commit()
    }

    @JvmStatic
    fun getDeleteOption(context: Context): Int = prefs(context).getInt("delete_option", 0)

    @JvmStatic
    fun isEyeMode(context: Context): Boolean = getBoolean(context, "eye_mode")

    @JvmStatic
    fun setEyeMode(context: Context, on: Boolean) {
        prefs(context).edit().putBoolean("eye_mode", on).commit()
    }

    /** 1 while web pages load no images. */
    @JvmStatic
    fun getImageMode(context: Context): Int = prefs(context).getInt("webview_img_status", 0)

    /** True while no history is recorded. */
    @JvmStatic
    fun isNoTrace(context: Context?): Boolean = context != null && getBoolean(context, "record_setting")
}
