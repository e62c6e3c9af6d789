/*
 * Shows one match from intent extras. "data1" must hold the MatchesBean, while "data2", "data3"
 * and "data4" may be absent; they hold the home team, the guest team and the event. An absent
 * event falls back to a fixed title, and an absent team name becomes a dash. The cover URL is the
 * home team's logo, or null.
 */
package com.ixvovex.aichitutu.activity

import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.EventsBean
import com.ixvovex.aichitutu.data.LiveBean
import com.ixvovex.aichitutu.data.TeamsBean
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_detail.*

class LiveDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_detail

    override fun initView() {
        val match = intent.getSerializableExtra("data1") as LiveBean.DataBean.MatchesBean
        val home = intent.getSerializableExtra("data2") as TeamsBean?
        val guest = intent.getSerializableExtra("data3") as TeamsBean?
        val event = intent.getSerializableExtra("data4") as EventsBean?
        titleBar.centerTextView.text = event?.short_name_zh ?: "比赛详情"
        GlideImageLoader.create(ivCover).loadImage(home?.logo)
        // For example, a missing guest team gives "<home name> VS -".
        tvTitle.text = "${home?.name_zh ?: "-"} VS ${guest?.name_zh ?: "-"}"
        // Shows the total goals; for example, 2 and 1 give "2 : 1".
        tvContent.text = "${match.home_goal_all} : ${match.guest_goal_all}"
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }
}
