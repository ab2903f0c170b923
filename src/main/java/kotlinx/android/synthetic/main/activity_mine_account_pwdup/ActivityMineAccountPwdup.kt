/*
 * Views of activity_mine_account_pwdup.xml, looked up in the activity's content on every use. A
 * property is null when the id is not found. findViewById is marked nullable, so the result goes
 * through Class.cast, which leaves its type to the platform: callers may use it directly or test
 * it for null.
 */
package kotlinx.android.synthetic.main.activity_mine_account_pwdup

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.sylerio.racerandroid.R

val Activity.mForgetPwdView get() = View::class.java.cast(findViewById<View>(R.id.mForgetPwdView))
val Activity.mTvSure get() = View::class.java.cast(findViewById<View>(R.id.mTvSure))
val Activity.mUserNameEdit get() = EditText::class.java.cast(findViewById<View>(R.id.mUserNameEdit))
val Activity.mOldPassEdit get() = EditText::class.java.cast(findViewById<View>(R.id.mOldPassEdit))
val Activity.mNewPassEdit get() = EditText::class.java.cast(findViewById<View>(R.id.mNewPassEdit))
val Activity.mConfirmPassEdit get() = EditText::class.java.cast(findViewById<View>(R.id.mConfirmPassEdit))
