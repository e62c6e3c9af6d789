/*
 * Shows a swipeable list of five course categories, each page a KeChengFragment built from its
 * title string, with a tab strip above it. mDataList is the single source for page count, page
 * content and tab text, so its order decides which tab matches which page. initView builds the
 * pager and then the tab strip, and the strip is linked to the pager only after both exist.
 */
package com.ixvovex.aichitutu.activity

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.fragment.KeChengFragment
import com.ixvovex.aichitutu.view.ColorTransitionPagerTitleView
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.util.ViewPager2Helper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/app/video")
class KeChengListActivity: BaseActivity() {

    /**
     * Holds one KeChengFragment per title; the pager reads only its size, so it must keep the same
     * length as mDataList.
     */
    lateinit var mFragmentList: ArrayList<BaseFragment>
    /**
     * Order matters: index i is both the tab label and the argument of the fragment at page i.
     */
    private val mDataList = listOf<String>("乒乓球教学", "羽毛球教学", "排球教学", "篮球教学", "足球教学")
    private lateinit var mAdapter: FragmentStateAdapter

    override fun getLayoutId(): Int {
        return R.layout.kecheng_list_layout
    }

    override fun initData() {

    }

    override fun initView() {
        // Filled here before the adapter is attached at the end of initView, because getItemCount
        // reads this lateinit list.
        mFragmentList = arrayListOf<BaseFragment>()
        for (i in mDataList.indices) {
            mFragmentList.add(KeChengFragment.getInstance(mDataList[i]))
        }
        mAdapter = object: FragmentStateAdapter(this@KeChengListActivity) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            // Builds a fresh fragment for each position instead of returning the one stored in
            // mFragmentList, so the pager owns and recreates its pages on its own.
            override fun createFragment(position: Int): Fragment {
                return KeChengFragment.getInstance(mDataList[position])
            }

        }
        findViewById<ViewPager2>(R.id.mViewPager2).adapter = mAdapter
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        // The background is white at about 60% opacity, from alpha 0x99.
        findViewById<MagicIndicator>(R.id.mMagicIndicator).setBackgroundColor(Color.parseColor("#99ffffff"))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mDataList[index]
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#333333")
                // The title's colour moves from normalColor to selectedColor as its page becomes
                // current.
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(this@KeChengListActivity, R.color.base_color)
                colorTransitionPagerTitleView.setOnClickListener {
                    // The default setter scrolls smoothly, so tapping a far tab animates through
                    // the pages between.
                    findViewById<ViewPager2>(R.id.mViewPager2).currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth, here 10dp, instead of
                // matching the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.setColors(ContextCompat.getColor(this@KeChengListActivity, R.color.base_color))
                return indicator
            }
        }
        findViewById<MagicIndicator>(R.id.mMagicIndicator).navigator = commonNavigator
        // Called after the navigator is set, so the helper receives an indicator that already has
        // its tabs.
        ViewPager2Helper.bind(findViewById<MagicIndicator>(R.id.mMagicIndicator), findViewById(R.id.mViewPager2))
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
    }
}
