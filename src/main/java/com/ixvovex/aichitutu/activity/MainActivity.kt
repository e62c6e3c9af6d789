/*
 * Hosts the five main pages (home, two training pages, venues, mine) in a ViewPager2 with an icon
 * tab bar, plus a button that opens a sheet for picking a match type. Pages change only through
 * tab taps or LiveDataBus events, because swiping is turned off. mTitleList, mTabNormal and
 * mTabSelect are read by the same tab index, so all three lists and mFragmentList must stay five
 * long and in the same order. Picking a sheet item starts one of three scoring activities, and the
 * JiFenBallActivity choices pass the sport name as the "type" extra.
 */
package com.ixvovex.aichitutu.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.fragment.FirstFragment
import com.ixvovex.aichitutu.fragment.PeiXunFragment
import com.ixvovex.aichitutu.fragment.PeiXunFragment2
import com.ixvovex.aichitutu.fragment.VenueFragment
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.fragment.MineFragment
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.ViewPager2Helper
import com.ixvovex.model.view.RoundCornerImageView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@Route(path = "/app/MainActivity")
class MainActivity : BaseActivity() {

    lateinit var mFragmentList: ArrayList<BaseFragment>
    private val mTitleList = listOf<String>("首页","羽球培训","篮球培训", "场馆", "我的")
    /**
     * Tab icons for the unselected state, indexed like mTitleList.
     */
    val mTabNormal = listOf(
        R.mipmap.tab11,R.mipmap.tab22,
        R.mipmap.tab33,R.mipmap.tab44,
        R.mipmap.tab55,
    )
    /**
     * Tab icons for the selected state, also indexed like mTitleList.
     */
    val mTabSelect = listOf(
        R.mipmap.tab1,R.mipmap.tab2,
        R.mipmap.tab3,R.mipmap.tab4,
        R.mipmap.tab5,
    )
    private lateinit var mAdapter: FragmentStateAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initLiveDataBus() {
        // Only the event is used and its Boolean value is ignored. "more_knowledge" jumps to page
        // 2 without animation.
        LiveDataBus.get().with("more_knowledge", Boolean::class.java).observe(this) {
            findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(2, false)
        }
        // "more_project" jumps to page 3, the venue page.
        LiveDataBus.get().with("more_project", Boolean::class.java).observe(this) {
            findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(3, false)
        }
        // "more_success" jumps to page 1. The numbers are fixed positions in mFragmentList, so
        // reordering the pages changes where each event lands.
        LiveDataBus.get().with("more_success", Boolean::class.java).observe(this) {
            findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(1, false)
        }
    }

    override fun setListener() {
        findViewById<RoundCornerImageView>(R.id.ivAdd).setOnClickListener {
            // Items are matched by position: 0 football, 1 basketball, 2 badminton, 3 table
            // tennis, 4 volleyball, 5 cancel. Adding or reordering items means changing the
            // position checks below to match.
            BottomSheet.BottomListSheetBuilder(this)
                .setTitle("请选择比赛项目的类型")
                .addItem("足球")
                .addItem("篮球")
                .addItem("羽毛球")
                .addItem("乒乓球")
                .addItem("排球")
                .addItem("取消")
                .setIsCenter(true)
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    if (position == 0) {
                        val intent = Intent(this, JiFenFootBallActivity::class.java)
                        startActivity(intent)
                    }
                    if (position == 1) {
                        val intent = Intent(this, JiFenActivity::class.java)
                        startActivity(intent)
                    }
                    if (position == 2) {
                        val intent = Intent(this, JiFenBallActivity::class.java)
                        // The extra repeats the item's own text, so JiFenBallActivity receives the
                        // same sport name that the user tapped.
                        intent.putExtra("type", "羽毛球")
                        startActivity(intent)
                    }
                    if (position == 3) {
                        val intent = Intent(this, JiFenBallActivity::class.java)
                        intent.putExtra("type", "乒乓球")
                        startActivity(intent)
                    }
                    if (position == 4) {
                        val intent = Intent(this, JiFenBallActivity::class.java)
                        intent.putExtra("type", "排球")
                        startActivity(intent)
                    }
                    // Runs for every position, so "取消" (position 5) does nothing except close the
                    // sheet.
                    dialog.dismiss()
                }
                .build()
                .show()
        }
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        // The adapter is created before mFragmentList is assigned. That works only because the
        // list is filled before the adapter is attached to the pager on the line that sets it.
        mAdapter = object : FragmentStateAdapter(this@MainActivity) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            // Returns the instances built once below, rather than making new ones per position.
            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }
        mFragmentList = arrayListOf<BaseFragment>(
            FirstFragment(),
            PeiXunFragment(),
            PeiXunFragment2(),
            VenueFragment(),
            MineFragment()
        )
        findViewById<ViewPager2>(R.id.mViewPager2).adapter = mAdapter
        // With swiping off, tab clicks and the LiveDataBus events are the only ways to change
        // page.
        findViewById<ViewPager2>(R.id.mViewPager2).isUserInputEnabled = false
        // A limit of 4 with 5 pages keeps every page in range from any position. For example, from
        // page 0 pages 1 to 4 all stay within reach, so created pages are kept instead of being
        // rebuilt.
        findViewById<ViewPager2>(R.id.mViewPager2).offscreenPageLimit = 4
        findViewById<MagicIndicator>(R.id.mMagicIndicator).setBackgroundColor(ContextCompat.getColor(this,R.color.mine_bar_color))
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the five tabs evenly across the bar instead of letting it scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // Inflated with no parent because CommonPagerTitleView takes it as its content
                // view right after.
                val view = LayoutInflater.from(context).inflate(R.layout.mine_pager_title_layout, null)
                val imageView = view.findViewById<ImageView>(R.id.title_img)
                val textView = view.findViewById<TextView>(R.id.title_text)
                textView.text = mTitleList[index]
                imageView.setImageResource(mTabNormal[index])
                commonPagerTitleView.contentView = view
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // The index passed in is used to pick the selected icon. It matches the
                    // captured index only because each title view belongs to one tab.
                    override fun onSelected(index: Int, totalCount: Int) {
                        // Setting isSelected lets a selector on the text colour, if the layout has
                        // one, follow the tab state.
                        textView.isSelected = true
                        textView.typeface = Typeface.DEFAULT_BOLD
                        imageView.setImageResource(mTabSelect[index])
                    }
                    override fun onDeselected(index: Int, totalCount: Int) {
                        textView.isSelected = false
                        textView.typeface = Typeface.DEFAULT
                        imageView.setImageResource(mTabNormal[index])
                    }
                    // Partial scroll progress is ignored, so icons and bold text switch only on
                    // full select and deselect.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                }
                commonPagerTitleView.setOnClickListener {
                    // smoothScroll is false, so a tap jumps straight to the page without scrolling
                    // through the pages between.
                    findViewById<ViewPager2>(R.id.mViewPager2).setCurrentItem(index, false)
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null means no underline is drawn; the selected tab is shown only by
                // its icon and bold text.
                return null
            }
        }
        findViewById<MagicIndicator>(R.id.mMagicIndicator).navigator = commonNavigator
        // Bound after the navigator is assigned, like the course list screen, so the helper works
        // on a filled tab bar.
        ViewPager2Helper.bind(findViewById<MagicIndicator>(R.id.mMagicIndicator), findViewById(R.id.mViewPager2))
    }

    override fun initData() {

    }
}
