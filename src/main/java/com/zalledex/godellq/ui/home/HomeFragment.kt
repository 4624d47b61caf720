/*
 * Shows a month calendar together with one day's almanac entry, that day's plans, a book list, web
 * AI shortcuts and a search box. Opening the screen (initData) or selecting a date calls
 * checkRoomDate, which reads the almanac from the Room record table on the IO dispatcher. Only
 * when nothing is stored does it fetch the entry through an RxJava HuangliQueryTask whose
 * callbacks run on the main thread. loadSelectedPlan runs alongside a selection to refresh the
 * plan list. Background results reach the views as listener objects posted to the main looper,
 * each given this fragment.
 */
package com.zalledex.godellq.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import com.haibin.calendarview.CalendarView
import com.hhjz.adlib.HHADSDK
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.zalledex.godellq.adapter.BookListAdapter
import com.zalledex.godellq.adapter.DayPlanAdapter
import com.zalledex.godellq.adapter.WebAiAdapter
import com.zalledex.godellq.bean.ChineseDateBean
import com.zalledex.godellq.databinding.FragmentHomeBinding
import com.zalledex.godellq.room.MyRoomDatabase
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig
import app.data.HuangliQueryTask
import app.home.config.MenuConfig
import app.home.config.HomeState
import app.ui.home.listeners.BookListItemClickListener
import app.ui.home.listeners.BookListLoadCoroutine
import app.ui.home.listeners.HomeDateCallback
import app.ui.home.listeners.HomeDateUpdater
import app.ui.home.listeners.HomeActionObserver
import app.ui.home.listeners.HomeErrorCallback
import app.ui.home.listeners.HomeSearchObserver
import app.ui.home.listeners.PlanListUpdateTask
import app.ui.home.listeners.QrScanResultCallback
import app.ui.home.listeners.SearchEditorActionListener
import app.ui.home.listeners.WebAiItemClickListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import android.os.Handler
import android.os.Looper
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import com.haibin.calendarview.Calendar

class HomeFragment : MvvmFragment(), CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener {

    override fun getBindingVariable(): Int {
        return 6
    }

    override fun getLayoutId(): Int {
        return 2131493004
    }

    override fun initViewModel(): BaseViewModel {
        return createViewModel(HomeViewModel::class.java)
    }

    /**
     * Millisecond time of the date most recently passed to checkRoomDate; 0 until the first call.
     */
    var selectedDate = 0L
    val binding get() = mViewDataBinding as FragmentHomeBinding
    /**
     * Non-null view of dayPlanAdapter; reading it before initView assigns the adapter throws.
     */
    val planAdapter get() = dayPlanAdapter!!
    var dayPlanAdapter: DayPlanAdapter? = null
    lateinit var bookListAdapter: BookListAdapter
    var aiAdapter: WebAiAdapter? = null
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment starts; openScanner launches through it and
     * QrScanResultCallback receives the result.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        QrScanResultCallback(this)
    )
    var firstLoad = true

    /**
     * adLayout is hidden while the ad switch is off. The calendar listeners and adapters are wired
     * here.
     */
    override fun initView(view: View) {
        // Hide this block while the ad switch is off
        if (!HHADSDK.getAllSwitch(requireContext())) {
            binding.adLayout.visibility = View.GONE
        }
        binding.calendarView.setOnMonthChangeListener(this) //设置日期切换监听
        binding.calendarView.setOnCalendarSelectListener(this) //设置日期选择监听
        binding.monthText.text = SimpleDateFormat("yyyy年MM月").format(Date(System.currentTimeMillis())) //当前日期
        aiAdapter = WebAiAdapter(requireActivity())
        aiAdapter?.setList(MenuConfig.webAiSites)
        aiAdapter?.onItemClickListener = WebAiItemClickListener(this)
        binding.webAiList.adapter = aiAdapter
        dayPlanAdapter = DayPlanAdapter(requireActivity())
        binding.dayPlanList.adapter = dayPlanAdapter
        bookListAdapter = BookListAdapter(requireActivity(), true)
        bookListAdapter.onItemClickListener = BookListItemClickListener(bookListAdapter,this)
        binding.bookList.adapter = bookListAdapter
        binding.searchEdit.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    /**
     * HomeActionObserver receives each value set on the view model's dayLiveData, and
     * HomeSearchObserver each value of HomeState.lastUrl.
     */
    override fun initObservers() {
        (mViewModel as HomeViewModel).dayLiveData.observe(this, HomeActionObserver(this))
        HomeState.lastUrl.observe(this,HomeSearchObserver(this));
    }

    /**
     * Numbers are joined without zero padding, unlike the yyyy年MM月 text set in initView, so year
     * 2024 with month 3 shows as 2024年3月.
     */
    override fun onMonthChange(year: Int, month: Int) {
        binding.monthText.text = year.toString() + "年" + month.toString() + "月"
    }

    /**
     * Both the almanac lookup and the plan list are refreshed for the chosen day, whether or not
     * the selection came from a click.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        checkRoomDate(calendar.year, calendar.month, calendar.day, calendar.timeInMillis)
        loadSelectedPlan(calendar.timeInMillis)
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    override fun onResume() {
        super.onResume()
        // The book list is reloaded on the IO dispatcher on every resume, not only the first.
        lifecycleScope.launch(
            Dispatchers.IO,
            block = { BookListLoadCoroutine(this@HomeFragment).invokeSuspend() }
        )
        // Uses the calendar's current selection rather than selectedDate.
        loadSelectedPlan(binding.calendarView.selectedCalendar.timeInMillis)
    }

    override fun initData() {
        val time = System.currentTimeMillis()
        // Today is split from a yyyy-MM-dd string into numbers, so 2024-03-05 gives 2024, 3 and 5,
        // the same shape onCalendarSelect passes.
        val date = if (time <= 0) "" else SimpleDateFormat("yyyy-MM-dd").format(Date(time))
        val dates = date.split("-")
        checkRoomDate(dates[0].toInt(), dates[1].toInt(), dates[2].toInt(), time)
    }

    @SuppressLint("SetTextI18n")
    fun showChineseDate(bean: ChineseDateBean?) {
        // Callers can be on a background thread, such as the IO coroutine in checkRoomDate, so the
        // view update is posted to the main looper.
        Handler(Looper.getMainLooper()).post(HomeDateUpdater(this,bean));
    }

    /**
     * selectedDate is set at once, before the lookup finishes; the stored row is keyed by the
     * yyyy-MM-dd text of timeInMillis, while year, month and day only build the remote query
     * string.
     */
    fun checkRoomDate(year: Int, month: Int, day: Int, timeInMillis: Long) {
        selectedDate = timeInMillis
        lifecycleScope.launch(
            Dispatchers.IO
        ) {
            val date = if (timeInMillis <= 0) "" else SimpleDateFormat("yyyy-MM-dd").format(Date(timeInMillis))
            val bean = MyRoomDatabase.getInstance().recordDao().queryByDate(date)
            if (bean == null || bean.isEmpty()) {
                // Unpadded, unlike the stored key: 2024, 3, 5 becomes 2024-3-5 while the Room
                // lookup used 2024-03-05.
                val dataString = "${year}-${month}-${day}"
                val onSubscribe = HuangliQueryTask(dataString)
                // Success goes to HomeDateCallback and failure to HomeErrorCallback, both on the
                // main thread and both given the requested time.
                Observable.create(onSubscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(HomeDateCallback(this@HomeFragment, timeInMillis), HomeErrorCallback(this@HomeFragment, timeInMillis))
            } else {
                // Only the first stored row for the date is shown.
                showChineseDate(bean[0]);
            }
        }
    }

    /**
     * Returns an empty string while webContainer is not visible or when no webViewFragment is set.
     */
    fun getWebUrl(): String {
        return if (binding.webContainer.visibility == View.VISIBLE) {
            webViewFragment?.url ?: ""
        } else {
            ""
        }
    }

    var webViewFragment: WebViewFragment? = null
    var windowIndex = 0

    /**
     * Plans are matched with queryLikeTime on a "yyyy年MM月dd日" string, so any plan whose time text
     * contains that day is listed. The list is then handed to PlanListUpdateTask through the main thread.
     */
    fun loadSelectedPlan(day: Long) {
        lifecycleScope.launch(
            Dispatchers.IO
        ) {
            val format: DateFormat = SimpleDateFormat("yyyy年MM月dd日")
            // For example, 5 March 2024 becomes 2024年03月05日, the text handed to queryLikeTime.
            val dateStr = format.format(Date(day))
            val list = MyRoomDatabase.getInstance().dayPlanDao().queryLikeTime(dateStr)
            Handler(Looper.getMainLooper()).post(PlanListUpdateTask(list,this@HomeFragment))
        }
    }

    /**
     * Opens the QR scanner activity with a ZxingConfig passed under the zxingConfig extra; the
     * result comes back through launcher.
     */
    fun openScanner() {
        val intent = Intent(requireContext(), CaptureActivity::class.java)
        val config = ZxingConfig()
        config.a = true
        config.b = false
        config.e = false
        config.h = 2131100119
        config.f = true
        config.d = false
        config.c = false
        config.d = true
        intent.putExtra("zxingConfig", config)
        launcher.launch(intent)
    }

    companion object {
        const val REQUEST_USERSETUP = 0
    }
}
