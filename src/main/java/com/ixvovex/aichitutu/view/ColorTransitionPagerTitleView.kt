/*
 * Each title is a centred, single-line TextView with 10 dp of horizontal padding. Only onSelected
 * and onDeselected change the colour; the scroll-progress callbacks do nothing, so the colour
 * switches at once instead of blending.
 */
package com.ixvovex.aichitutu.view

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A MagicIndicator text title that shows selectedColor when selected and normalColor otherwise. */
class ColorTransitionPagerTitleView(context: Context) : TextView(context), IPagerTitleView {

    /**
     * Both colours start at 0, which is a fully transparent ARGB value, so callers set them before
     * use.
     */
    var normalColor = 0
    var selectedColor = 0

    init {
        gravity = Gravity.CENTER
        val padding = UIUtil.dip2px(context, 10.0)
        setPadding(padding, 0, padding, 0)
        setSingleLine()
    }

    override fun onSelected(index: Int, totalCount: Int) = setTextColor(selectedColor)

    override fun onDeselected(index: Int, totalCount: Int) = setTextColor(normalColor)

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }
}
