/*
 * Views of activity_mine_cache.xml, looked up in the activity's content on every use. A property
 * is null when the id is not found. findViewById is marked nullable, so the result goes through
 * Class.cast, which leaves its type to the platform: callers may use it directly or test it for
 * null.
 */
package kotlinx.android.synthetic.main.activity_mine_cache

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.sylerio.racerandroid.R

val Activity.mCacheView get() = View::class.java.cast(findViewById<View>(R.id.mCacheView))
val Activity.mCacheOtherView get() = View::class.java.cast(findViewById<View>(R.id.mCacheOtherView))
val Activity.mCarchView get() = TextView::class.java.cast(findViewById<View>(R.id.mCarchView))
