/*
 * Views of fragment_order.xml, looked up under the receiving view (the inflated layout) on every
 * use. A property is null when the id is not found; Class.cast leaves its type to the platform
 * (findViewById is marked nullable), so callers may use it directly or test it for null.
 */
package kotlinx.android.synthetic.main.fragment_order.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.baseview.MultiStatusView

val View.fragment_order_srl get() = SmartRefreshLayout::class.java.cast(findViewById<View>(R.id.fragment_order_srl))
val View.fragment_order_msv get() = MultiStatusView::class.java.cast(findViewById<View>(R.id.fragment_order_msv))
val View.fragment_order_rv get() = RecyclerView::class.java.cast(findViewById<View>(R.id.fragment_order_rv))
