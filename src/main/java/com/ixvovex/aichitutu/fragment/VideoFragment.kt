/*
 * Builds the 视频集锦 screen: a ViewPager2 with one page per sport in mDataList, and a MagicIndicator
 * tab strip above it. initView sets the title, installs the pager adapter and then calls
 * initMagicIndicator. The pager adapter and the navigator adapter both index into the same
 * mDataList, so tab i and page i always name the same sport. Each page is a VideoChildFragment
 * built from that sport's name.
 */
package com.ixvovex.aichitutu.fragment

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.view.ColorTransitionPagerTitleView
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.util.ViewPager2Helper

import kotlinx.android.synthetic.main.fragment_third.*

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class VideoFragment : BaseFragment() {

    /**
     * The order of this list sets the order of both the tabs and the pages. Each name must be one
     * that VideoChildFragment.initData matches, or that page falls back to its default code.
     */
    private val mDataList = listOf("乒乓球","羽毛球","篮球","足球")
    /**
     * Holds one fragment per title. The pager adapter reads only its size, so the page count
     * equals mDataList.size.
     */
    lateinit var mFragmentList: ArrayList<BaseFragment>
    private lateinit var mAdapter: FragmentStateAdapter

    override fun initView() {

        titleBar.centerTextView.text = "视频集锦"

        mFragmentList = ArrayList()
        for (s in mDataList) {
            mFragmentList.add(VideoChildFragment.getInstance(s))
        }
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            // Builds a new VideoChildFragment on each request, using the title at the same
            // position.
            override fun createFragment(position: Int): Fragment {
                return VideoChildFragment.getInstance(mDataList[position])
            }
        }
        mViewPager2.adapter = mAdapter

        initMagicIndicator()

    }

    private fun initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"))
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Each tab title uses its sport name. Unselected titles are grey #333333, and the
                // selected title takes base_color.
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mDataList[index]
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#333333")
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(requireContext(), R.color.base_color)
                // Tapping a tab moves the pager to the page at the same index.
                colorTransitionPagerTitleView.setOnClickListener {
                    mViewPager2.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a line of fixed length: 10dp, which is 30px at density 3.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.setColors(ContextCompat.getColor(requireContext(), R.color.base_color))
                return indicator
            }
        }

        mMagicIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(mMagicIndicator, mViewPager2)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_third
    }

    override fun setListener() {

    }

}
