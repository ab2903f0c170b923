/*
 * Views of activity_my_prize.xml, looked up in the activity's content on every use. A property is
 * null when the id is not found. findViewById is marked nullable, so the result goes through
 * Class.cast, which leaves its type to the platform: callers may use it directly or test it for
 * null.
 */
package kotlinx.android.synthetic.main.activity_my_prize

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.baseview.MultiStatusView

val Activity.my_prize_srl get() = SmartRefreshLayout::class.java.cast(findViewById<View>(R.id.my_prize_srl))
val Activity.my_prize_rv get() = RecyclerView::class.java.cast(findViewById<View>(R.id.my_prize_rv))
val Activity.my_prize_msv get() = MultiStatusView::class.java.cast(findViewById<View>(R.id.my_prize_msv))
