/*
 * Views of fragment_mine.xml, looked up in the fragment's view on every use. A property is null
 * while the fragment has no view or when the id is not found; Class.cast leaves its type to the
 * platform, so callers may use it directly or test it for null.
 */
package kotlinx.android.synthetic.main.fragment_mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sylerio.racerandroid.R

/**
 * view?. returns null before the fragment's view exists or after it is destroyed. Class.cast(null)
 * also returns null, so the getter yields null rather than throwing.
 */
val Fragment.mine_tv_match_counts get() = TextView::class.java.cast(view?.findViewById<View>(R.id.mine_tv_match_counts))
val Fragment.mine_tv_match_instance get() = TextView::class.java.cast(view?.findViewById<View>(R.id.mine_tv_match_instance))
val Fragment.mine_tv_match_rank get() = TextView::class.java.cast(view?.findViewById<View>(R.id.mine_tv_match_rank))
/**
 * When the id is found, Class.cast(View) accepts any view type, so this getter cannot fail for a
 * matched id.
 */
val Fragment.mUserInfoLayout get() = View::class.java.cast(view?.findViewById<View>(R.id.mUserInfoLayout))
val Fragment.mHeadLayout get() = View::class.java.cast(view?.findViewById<View>(R.id.mHeadLayout))
/**
 * If the layout's element with this id is not an ImageView, Class.cast throws ClassCastException
 * on each access. The same holds for every getter here that is typed narrower than View.
 */
val Fragment.mHeadView get() = ImageView::class.java.cast(view?.findViewById<View>(R.id.mHeadView))
val Fragment.mNickNameView get() = TextView::class.java.cast(view?.findViewById<View>(R.id.mNickNameView))
val Fragment.mIDView get() = TextView::class.java.cast(view?.findViewById<View>(R.id.mIDView))
val Fragment.mEditView get() = View::class.java.cast(view?.findViewById<View>(R.id.mEditView))
/**
 * Each read repeats the lookup through the fragment's view tree. Code that uses a property several
 * times in a row can keep the result in a local.
 */
val Fragment.mine_iv_class get() = ImageView::class.java.cast(view?.findViewById<View>(R.id.mine_iv_class))
val Fragment.rungroup get() = View::class.java.cast(view?.findViewById<View>(R.id.rungroup))
val Fragment.mIntegralView get() = View::class.java.cast(view?.findViewById<View>(R.id.mIntegralView))
val Fragment.mFollowView get() = View::class.java.cast(view?.findViewById<View>(R.id.mFollowView))
val Fragment.mAchieveView get() = View::class.java.cast(view?.findViewById<View>(R.id.mAchieveView))
/**
 * The result is a plain View, so only View members such as click listeners and visibility are
 * available without a further cast.
 */
val Fragment.layout_my_match get() = View::class.java.cast(view?.findViewById<View>(R.id.layout_my_match))
val Fragment.layout_my_finish_img get() = View::class.java.cast(view?.findViewById<View>(R.id.layout_my_finish_img))
val Fragment.layout_my_gift get() = View::class.java.cast(view?.findViewById<View>(R.id.layout_my_gift))
val Fragment.layout_my_order get() = View::class.java.cast(view?.findViewById<View>(R.id.layout_my_order))
val Fragment.layout_my_msg get() = View::class.java.cast(view?.findViewById<View>(R.id.layout_my_msg))
val Fragment.mHelpView get() = View::class.java.cast(view?.findViewById<View>(R.id.mHelpView))
/**
 * These getters are read-only and hold no reference to a view, so nothing needs clearing when the
 * fragment's view is destroyed.
 */
val Fragment.mAboutView get() = View::class.java.cast(view?.findViewById<View>(R.id.mAboutView))
