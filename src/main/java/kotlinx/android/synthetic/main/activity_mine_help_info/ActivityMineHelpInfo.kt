/*
 * Views of activity_mine_help_info.xml, looked up in the activity's content on every use. A
 * property is null when the id is not found. findViewById is marked nullable, so the result goes
 * through Class.cast, which leaves its type to the platform: callers may use it directly or test
 * it for null.
 */
package kotlinx.android.synthetic.main.activity_mine_help_info

import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.baseview.MultiStatusView

val Activity.mRecycleView get() = RecyclerView::class.java.cast(findViewById<View>(R.id.mRecycleView))
val Activity.mMultiStatusView get() = MultiStatusView::class.java.cast(findViewById<View>(R.id.mMultiStatusView))
val Activity.mWebView get() = WebView::class.java.cast(findViewById<View>(R.id.mWebView))
