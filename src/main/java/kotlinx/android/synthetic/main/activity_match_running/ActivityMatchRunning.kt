/*
 * Views of activity_match_running.xml, looked up in the activity's content on every use. A
 * property is null when the id is not found. findViewById is marked nullable, so the result goes
 * through Class.cast, which leaves its type to the platform: callers may use it directly or test
 * it for null.
 */
package kotlinx.android.synthetic.main.activity_match_running

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.baseview.ColorArcProgressBar
import com.sylerio.racerandroid.baseview.CountTimeView

val Activity.running_tv_distance get() = TextView::class.java.cast(findViewById<View>(R.id.running_tv_distance))
val Activity.running_tv_speed get() = TextView::class.java.cast(findViewById<View>(R.id.running_tv_speed))
val Activity.running_tv_time get() = CountTimeView::class.java.cast(findViewById<View>(R.id.running_tv_time))
val Activity.running_layout_show get() = ImageView::class.java.cast(findViewById<View>(R.id.running_layout_show))
val Activity.running_layout_finish_this get() = View::class.java.cast(findViewById<View>(R.id.running_layout_finish_this))
val Activity.running_layout_over get() = View::class.java.cast(findViewById<View>(R.id.running_layout_over))
val Activity.running_layout_goon get() = View::class.java.cast(findViewById<View>(R.id.running_layout_goon))
val Activity.running_layout_pause get() = View::class.java.cast(findViewById<View>(R.id.running_layout_pause))
val Activity.mTitleFinish get() = View::class.java.cast(findViewById<View>(R.id.mTitleFinish))
val Activity.mBack get() = View::class.java.cast(findViewById<View>(R.id.mBack))
val Activity.iv_title get() = TextView::class.java.cast(findViewById<View>(R.id.iv_title))
val Activity.running_layout_info get() = View::class.java.cast(findViewById<View>(R.id.running_layout_info))
val Activity.running_pg get() = ColorArcProgressBar::class.java.cast(findViewById<View>(R.id.running_pg))
val Activity.running_tv_save get() = View::class.java.cast(findViewById<View>(R.id.running_tv_save))
val Activity.running_tv_gotoup get() = View::class.java.cast(findViewById<View>(R.id.running_tv_gotoup))
val Activity.layoutRight get() = View::class.java.cast(findViewById<View>(R.id.layoutRight))
val Activity.iv_music_play get() = ImageView::class.java.cast(findViewById<View>(R.id.iv_music_play))
val Activity.layoutInfo get() = View::class.java.cast(findViewById<View>(R.id.layoutInfo))
