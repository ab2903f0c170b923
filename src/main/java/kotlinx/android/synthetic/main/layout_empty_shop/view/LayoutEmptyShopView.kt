/*
 * Views of layout_empty_shop.xml, looked up under the receiving view (the inflated layout) on
 * every use. A property is null when the id is not found; Class.cast leaves its type to the
 * platform (findViewById is marked nullable), so callers may use it directly or test it for null.
 */
package kotlinx.android.synthetic.main.layout_empty_shop.view

import android.view.View
import com.sylerio.racerandroid.R

val View.goShop get() = View::class.java.cast(findViewById<View>(R.id.goShop))
