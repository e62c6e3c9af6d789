/*
 * Builds a home screen made of a banner, shortcut tiles and a venue list. initView sizes the
 * banner from the screen width and loads its image, and tapping it opens a web page. It also makes
 * each tile start a list screen, five of them VideoListActivity with its own title and type
 * extras, and attaches mAdapter to the recycler view. initData then fills that adapter with
 * DataManager's venue list. initMagicIndicator builds a tab strip whose titles come from mDataList
 * and ties it to mViewPager2 so taps and page changes stay in step.
 */
package com.ixvovex.aichitutu.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.ClubListActivity
import com.ixvovex.aichitutu.activity.TeacherListActivity
import com.ixvovex.aichitutu.activity.VideoListActivity
import com.ixvovex.aichitutu.adapter.VenueAdapter2
import com.ixvovex.aichitutu.data.DataManager
import com.ixvovex.aichitutu.view.ColorTransitionPagerTitleView
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.ViewPager2Helper
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.fragment_first.*
import me.drakeet.multitype.Items
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class FirstFragment : BaseFragment() {

    private var mFragmentList: ArrayList<BaseFragment>? = null
    /**
     * Tab titles in page order: the tab at index i selects page i of mViewPager2, and the count of
     * this list sets how many tabs the navigator shows.
     */
    private val mDataList = listOf("乒乓球教学", "羽毛球教学", "排球教学", "篮球教学", "足球教学")

    var items = Items()
    /**
     * Starts empty and only receives its rows when initData calls setNewData.
     */
    private var mAdapter = VenueAdapter2(arrayListOf())

    override fun initView() {

        // The banner keeps a 1.8:1 width-to-height ratio; a 1080 px wide screen gives 600 px, and
        // toInt drops any fraction.
        val height = ScreenUtil.getScreenWidth(requireContext()) / 1.8f
        ScreenUtil.setViewHeight(ivBanner, height.toInt())

        GlideImageLoader.create(ivBanner)
            .loadImage("http://www.banner-host.example/Uploads/Banner/60bcb317e6975.jpg")

        // BaseWebActivity gets the page to show and its header text through the "url" and "title"
        // extras.
        ivBanner.setOnClickListener {
            val intent = Intent(context, BaseWebActivity::class.java)
            intent.putExtra("title", "托管班暑假班")
            intent.putExtra("url", "http://www.banner-host.example/index.php?m=Api&c=User&a=news&id=26")
            startActivity(intent)
        }

        clJl.setOnClickListener {
            startActivity(Intent(requireContext(), TeacherListActivity::class.java))
        }

        clClub.setOnClickListener {
            startActivity(Intent(requireContext(), ClubListActivity::class.java))
        }

        // The five tiles differ only in their extras: "title" is the text shown and "type" is the
        // key that tells VideoListActivity which sport to list.
        ivC1.setOnClickListener {
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("title", "足球教学")
            intent.putExtra("type", "football")
            startActivity(intent)
        }
        ivC2.setOnClickListener {
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("title", "排球教学")
            intent.putExtra("type", "volleyball")
            startActivity(intent)
        }
        ivC3.setOnClickListener {
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("title", "乒乓球教学")
            intent.putExtra("type", "tabletennis")
            startActivity(intent)
        }
        ivC4.setOnClickListener {
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("title", "篮球教学")
            intent.putExtra("type", "basketball")
            startActivity(intent)
        }
        ivC5.setOnClickListener {
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("title", "羽毛球教学")
            intent.putExtra("type", "badminton")
            startActivity(intent)
        }

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    private fun initMagicIndicator() {
        // ARGB value: alpha 0x99 (about 60%) over white, so the strip stays partly see-through.
        mMagicIndicator.setBackgroundColor(Color.parseColor("#99ffffff"))
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mDataList[index]
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#333333")
                colorTransitionPagerTitleView.selectedColor =
                    ContextCompat.getColor(requireContext(), R.color.base_color)
                // Tapping a title jumps the pager to that tab's index, which is also its position
                // in mDataList.
                colorTransitionPagerTitleView.setOnClickListener { mViewPager2.currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth below (10 dp turned into
                // pixels) rather than at the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.setColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.base_color
                    )
                )
                return indicator
            }
        }
        mMagicIndicator.navigator = commonNavigator
        // Forwards pager scroll and selection events to the indicator so the underline and title
        // colours follow swipes.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager2)
    }

    /**
     * Left empty because all click handlers are attached in initView.
     */
    override fun setListener() {
    }

    override fun initData() {
        // Replaces the adapter's rows with the whole list in one call.
        mAdapter.setNewData(DataManager.getVenueList2(requireContext()))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_first
    }
}
