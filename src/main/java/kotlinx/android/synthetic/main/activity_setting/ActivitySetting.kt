/*
 * Views of activity_setting.xml, looked up in the activity's content on every use. A property is
 * null when the id is not found. findViewById is marked nullable, so the result goes through
 * Class.cast, which leaves its type to the platform: callers may use it directly or test it for
 * null.
 */
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.sylerio.racerandroid.R

val Activity.layout_mLogoutView get() = TextView::class.java.cast(findViewById<View>(R.id.layout_mLogoutView))
val Activity.layout_set_mannage get() = View::class.java.cast(findViewById<View>(R.id.layout_set_mannage))
val Activity.layout_set_sure get() = View::class.java.cast(findViewById<View>(R.id.layout_set_sure))
val Activity.layout_set_clear get() = View::class.java.cast(findViewById<View>(R.id.layout_set_clear))
