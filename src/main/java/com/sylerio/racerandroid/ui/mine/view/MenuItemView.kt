/*
 * A RelativeLayout that inflates a menu row with a title, a right-hand content text and a more
 * arrow, all configured from XML attributes. The constructor reads the styled attributes into the
 * public fields and inflates the row layout. onFinishInflate then applies those fields to the
 * child views, and setLeftMenu and setRightMenu change the texts later at runtime.
 */
package com.sylerio.racerandroid.ui.mine.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sylerio.racerandroid.R

class MenuItemView : RelativeLayout {
    /**
     * These defaults are overwritten in the constructor by the styled values, which fall back to
     * the same colors.
     */
    var colorTitle: Int = Color.parseColor("#666666")
    var colorContent = Color.parseColor("#999999")
    var textLeft = ""
    var textRight = ""
    /**
     * Sizes are in pixels: they are read with getDimensionPixelSize and applied with
     * COMPLEX_UNIT_PX, so the default 16 means 16 px, not sp.
     */
    var leftTextSize = 16
    var rightTextSize = 14
    var showMore = true
    var canClick = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Entries are read by numeric position in R.styleable.MenuItemView, and each getter falls
        // back to the default the field already holds.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView)

        colorTitle = ta.getColor(5, Color.parseColor("#666666"))
        ta.getString(4)?.let {
            // Only a non-empty string replaces the field, so an empty attribute leaves the text
            // empty and onFinishInflate skips that view.
            if (it.length > 0) textLeft = it
        }
        colorContent = ta.getColor(2, Color.parseColor("#999999"))
        ta.getString(3)?.let {
            if (it.length > 0) textRight = it
        }

        leftTextSize = ta.getDimensionPixelSize(6, 16)
        rightTextSize = ta.getDimensionPixelSize(1, 14)

        showMore = ta.getBoolean(7, true)

        canClick = ta.getBoolean(0,true)

        // Recycled after every read, since the TypedArray must not be used afterwards.
        ta.recycle()

        // Attaches the inflated children to this view, so findViewById in the methods below can
        // find them.
        LayoutInflater.from(context).inflate(R.layout.layout_menuitem_view, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // canClick is used only here: it clears sonLayout's background and sets no click listener
        // or clickable flag.
        if (!canClick) {
            findViewById<RelativeLayout>(R.id.sonLayout).background = null
        }
        val leftTv = findViewById<TextView>(R.id.title)
        if (textLeft.isNotEmpty()) {
            setTitle(leftTv)
        }
        val rightTv = findViewById<TextView>(R.id.content)
        // A non-empty right text always hides the more arrow. With no right text, the arrow stays
        // visible unless showMore is false; for example, an empty textRight with showMore true
        // leaves the arrow shown.
        if (textRight.isNotEmpty()) {
            setContentRight(rightTv)
            val lineView = findViewById<ImageView>(R.id.more)
            lineView.visibility = View.GONE
        } else {
            if (!showMore) {
                val lineView = findViewById<ImageView>(R.id.more)
                lineView.visibility = View.GONE
            }
        }
    }

    private fun setContentRight(contentTextView: TextView) {
        contentTextView.text = textRight
        contentTextView.setTextColor(colorContent)
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                rightTextSize.toFloat())
    }

    private fun setTitle(textView: TextView) {
        textView.text = textLeft
        textView.setTextColor(colorTitle)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                leftTextSize.toFloat())
    }

    /**
     * An empty title is ignored, so this cannot clear an existing title.
     */
    fun setLeftMenu(title: String) {
        if (title.isNotEmpty()) {
            this.textLeft = title
            val leftTv = findViewById<TextView>(R.id.title)
            setTitle(leftTv)
        }
    }

    /**
     * An empty content is ignored, and unlike onFinishInflate this does not hide the more arrow.
     */
    fun setRightMenu(content: String) {
        if (content.isNotEmpty()) {
            this.textRight = content
            val rightTv = findViewById<TextView>(R.id.content)
            setContentRight(rightTv)
        }
    }
}
