/*
 * Builds the home bottom menu dialog and runs its clear-history flow. Tapping clear loads every
 * history record on IO, then on the main thread opens a DialogX picker whose five options each
 * receive that list; deleteItems filters it by collectTime through recordsInRange and deletes the
 * matches on IO. rangeDialog keeps the picker so that dismissing the menu closes it too. Both
 * database jobs run in the activity's lifecycleScope and are cancelled with it.
 */
package app.home.menu

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.CoroutineUtils
import app.home.config.MenuConfig
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zalledex.godellq.R
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.bean.MenuBean
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.RecordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home menu: a grid of MenuConfig.menuItems at the bottom of the screen, "清除记录" (the
 * delete-range options) and "关闭".
 */
class ActivityPopupDialog(val activity: FragmentActivity) : Dialog(activity) {
    /** The delete-range options while shown; a DialogFragment so it lies above this window. */
    var rangeDialog: CustomDialog? = null

    init {
        // Must come before setContentView, or Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_menu)
        window?.run {
            // A transparent background, bottom gravity and full width with wrapped height make the
            // layout sit as a bottom sheet.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<RecyclerView>(R.id.rv_menu).run {
            // Five items per row.
            layoutManager = GridLayoutManager(activity, 5)
            adapter = MenuAdapter().apply { onItemClickListener = MenuItemClickListener(this@ActivityPopupDialog) }
        }
        findViewById<View>(R.id.tv_menu_clear).setOnClickListener {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // Room rejects queries on the main thread by default, so loading runs on IO and
                // only the picker opens on Main.
                val items = MyRoomDatabase.getInstance().recordDao().queryAll()
                withContext(Dispatchers.Main) { showRangeOptions(items) }
            }
        }
        findViewById<View>(R.id.tv_menu_close).setOnClickListener(DialogDismissClickListener(this))
    }

    private fun showRangeOptions(items: List<RecordEntity>) {
        // Inside the anonymous OnBindView, this means the binder, so the outer dialog is captured
        // here.
        val host = this
        rangeDialog = CustomDialog.build(object : OnBindView<CustomDialog>(R.layout.dialog_delete_range) {
            override fun onBind(dialog: CustomDialog, v: View) {
                // Only option 0 also gets the picker, so its listener can close it.
                v.findViewById<View>(R.id.tv_range_0).setOnClickListener(DeleteOption0ClickListener(host, items, dialog))
                v.findViewById<View>(R.id.tv_range_1).setOnClickListener(DeleteOption1ClickListener(host, items))
                v.findViewById<View>(R.id.tv_range_2).setOnClickListener(DeleteOption2ClickListener(host, items))
                v.findViewById<View>(R.id.tv_range_3).setOnClickListener(DeleteOption3ClickListener(host, items))
                v.findViewById<View>(R.id.tv_range_4).setOnClickListener(DeleteOption4ClickListener(host, items))
            }
        }).setDialogImplMode(DialogX.IMPL_MODE.DIALOG_FRAGMENT).setMaskColor(Color.parseColor("#4D000000")).show(activity)
    }

    override fun dismiss() {
        // Closes the picker only if still showing, then drops it so nothing stale is kept.
        rangeDialog?.takeIf { it.isShow }?.dismiss()
        rangeDialog = null
        super.dismiss()
    }

    private class MenuAdapter : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_menu, MenuConfig.menuItems) {
        override fun convert(holder: BaseViewHolder, item: MenuBean) {
            holder.setText(R.id.tv_menu_name, item.name)
            holder.getView<ImageView>(R.id.iv_menu_icon).setImageResource(item.icon)
        }
    }

    companion object {
        /** The records among [items] whose collectTime lies within range 0 none, 1 hour, 2 day, 3 week, 4 all. */
        @JvmStatic
        fun recordsInRange(items: List<*>, range: Int, now: Long): List<RecordEntity> {
            // Elements that are not RecordEntity are dropped, so any raw list is accepted.
            val all = items.filterIsInstance<RecordEntity>()
            val span = when (range) {
                // Spans are milliseconds: one hour, 24 hours, seven days. With now 10,000,000 and
                // range 1, a record at 7,000,000 is 3,000,000 old and kept; one at 6,000,000 is
                // 4,000,000 old and dropped. A future collectTime gives a negative age and is
                // always kept.
                1 -> 3_600_000L
                2 -> 86_400_000L
                3 -> 604_800_000L
                // Range 4 skips the filter; 0 and any other value give an empty list.
                4 -> return all
                else -> return emptyList()
            }
            return all.filter { now - it.collectTime <= span }
        }

        /** Deletes the records of [range] on IO, then says how many went. */
        @JvmStatic
        fun deleteItems(host: ActivityPopupDialog, range: Int, items: List<*>) {
            // Range 0 returns with no toast and no database work.
            if (range == 0) return
            val list = recordsInRange(items, range, System.currentTimeMillis())
            // Nothing in range means only a toast and no database call.
            if (list.isEmpty()) {
                CoroutineUtils.showToast(host.activity, "没有可删除的记录")
                return
            }
            host.activity.lifecycleScope.launch(Dispatchers.IO) {
                MyRoomDatabase.getInstance().recordDao().deleteAll(list)
                // The count shown is the size of the filtered list passed to deleteAll.
                withContext(Dispatchers.Main) { CoroutineUtils.showToast(host.activity, "已清除${list.size}条记录") }
            }
        }
    }
}
