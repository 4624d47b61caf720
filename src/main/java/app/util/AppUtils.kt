/*
 * Shared helpers: a short toast and JSON parsing through one reused Gson instance.
 */
package app.util

import android.content.Context
import android.widget.Toast
import com.google.gson.Gson

object AppUtils {
    private val gson = Gson()

    @JvmStatic
    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun <T> fromJson(json: String, cls: Class<T>): T = gson.fromJson(json, cls)
}
