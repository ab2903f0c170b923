/*
 * Views of activity_my_order.xml, looked up in the activity's content on every use. A property is
 * null when the id is not found. findViewById is marked nullable, so the result goes through
 * Class.cast, which leaves its type to the platform: callers may use it directly or test it for
 * null.
 */
package kotlinx.android.synthetic.main.activity_my_order

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.sylerio.racerandroid.R

val Activity.order_vp get() = ViewPager::class.java.cast(findViewById<View>(R.id.order_vp))
val Activity.order_tab get() = TabLayout::class.java.cast(findViewById<View>(R.id.order_tab))
