/*
 * Fills each match row of a list with team logos and names, the event's short name, the goals and
 * a status-dependent clock, and opens LiveDetailActivity when a row is tapped. Rows come from the
 * MatchesBean list given to the constructor. Team and event details are looked up by id in the two
 * maps that setKey installs. The library calls convert each time it binds a row, and row views are
 * reused, so each call sets or resets every view it touches.
 */
package com.ixvovex.aichitutu.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.activity.LiveDetailActivity
import com.ixvovex.aichitutu.data.EventsBean
import com.ixvovex.aichitutu.data.LiveBean
import com.ixvovex.aichitutu.data.TeamsBean
import com.ixvovex.model.util.image.GlideImageLoader
import java.text.SimpleDateFormat
import java.util.Date

class LiveAdapter(list: MutableList<LiveBean.DataBean.MatchesBean>) :
    BaseQuickAdapter<LiveBean.DataBean.MatchesBean, BaseViewHolder>(
        R.layout.live_item,
        list
    ) {
    /**
     * Lookup maps keyed by team id and event id. They are empty until setKey runs, so every lookup
     * in convert misses before then.
     */
    private var teams: Map<String, TeamsBean> = mapOf()
    private var events: Map<String, EventsBean> = mapOf()

    /**
     * Replaces both maps but does not refresh the list. Call it before rows are bound, or notify
     * the adapter afterwards, for rows already on screen to show names.
     */
    fun setKey(
        teams: Map<String, TeamsBean>,
        events: Map<String, EventsBean>
    ) {
        this.teams = teams
        this.events=events
    }
    override fun convert(holder: BaseViewHolder, item: LiveBean.DataBean.MatchesBean) {
        val clItem=holder.getView<ConstraintLayout>(R.id.clItem)
        val tvTime=holder.getView<TextView>(R.id.tvTime)
        val tvName=holder.getView<TextView>(R.id.tvName)
        val tvVS=holder.getView<TextView>(R.id.tvVS)
        val tvHomeGoal=holder.getView<TextView>(R.id.tvHomeGoal)
        val ivHomeGoal=holder.getView<ImageView>(R.id.ivHomeGoal)
        val tvHomeName=holder.getView<TextView>(R.id.tvHomeName)
        val tvGuestGoal=holder.getView<TextView>(R.id.tvGuestGoal)
        val ivGuestGoal=holder.getView<ImageView>(R.id.ivGuestGoal)
        val tvGuestName=holder.getView<TextView>(R.id.tvGuestName)
        val tvPlay=holder.getView<TextView>(R.id.tvPlay)
        // A missing id, or an id absent from the map, gives null. The else branches below then
        // load a null logo and set empty text, so the reused row does not keep another match's
        // values.
        val homeTeam = teams[item.home_team_id]
        val guestTeam = teams[item.guest_team_id]
        val event = events[item.event_id]
        if (homeTeam!=null) {
            GlideImageLoader.create(ivHomeGoal)
                .loadImage(homeTeam.logo)
            tvHomeName.text=homeTeam.name_zh
        } else {
            GlideImageLoader.create(ivHomeGoal).loadImage(null)
            tvHomeName.text=""
        }
        if (guestTeam!=null) {
            GlideImageLoader.create(ivGuestGoal)
                .loadImage(guestTeam.logo)
            tvGuestName.text=guestTeam.name_zh
        } else {
            GlideImageLoader.create(ivGuestGoal).loadImage(null)
            tvGuestName.text=""
        }
        if (event!=null) {
            tvName.text=event.short_name_zh
        } else {
            tvName.text=""
        }
        clItem.setOnClickListener {
            // The tapped item and its three lookups, any of which may be null, travel as extras
            // under the keys data1 to data4. The detail screen has to read the same keys, and the
            // bean types must be ones that putExtra accepts, such as Serializable or Parcelable.
            val intent = Intent(context, LiveDetailActivity::class.java)
            intent.putExtra("data1",item)
            intent.putExtra("data2",homeTeam)
            intent.putExtra("data3",guestTeam)
            intent.putExtra("data4",event)
            context.startActivity(intent) //启动Activity
        }
        //1（未开始），2（上半场），3（中场休息），4（下半场），其余视为已结束
        tvVS.text="-"
        // These defaults are for the playing states. They are set on every bind because the
        // not-started branch hides the goals and changes the label colours, and a reused row would
        // otherwise keep that look.
        tvHomeGoal.visibility=View.VISIBLE
        tvHomeGoal.text=item.home_goal_all.toString()
        tvGuestGoal.visibility=View.VISIBLE
        tvGuestGoal.text=item.guest_goal_all.toString()
        tvPlay.setTextColor(ContextCompat.getColor(context, R.color.base_color))
        when(item.status) {
            1->{
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.text_color_9))
                tvPlay.setTextColor(ContextCompat.getColor(context, R.color.text_color_6))
                tvPlay.text="暂未开始"
                tvVS.text="VS"
                tvHomeGoal.visibility=View.GONE
                tvGuestGoal.visibility=View.GONE
                // Kick-off is shown as hours and minutes, with t_start_time passed as a
                // millisecond timestamp in string form.
                tvTime.text=timeStamp2Date(item.t_start_time.toString(),"HH:mm")
            }
            2->{
                tvPlay.text="比赛中"
                tvTime.setTextColor(Color.RED)
                // Minutes since t_start_time come from whole-number division of the millisecond
                // gap. Thirty minutes after it, 1,800,000 / 1000 / 60 gives "30'上".
                tvTime.text=((System.currentTimeMillis()-item.t_start_time )/1000/60).toString()+"'上"
            }
            4->{
                tvPlay.text="比赛中"
                tvTime.setTextColor(Color.RED)
                // The second half adds 45 to the elapsed minutes, so 10 minutes after t_start_time
                // the row shows "55'下".
                tvTime.text=((System.currentTimeMillis()-item.t_start_time )/1000/60+45).toString()+"'下"
            }
            3->{
                tvPlay.text="中场休息"
                tvTime.setTextColor(Color.RED)
                tvTime.text="中"
            }
            8->{
                tvTime.setTextColor(Color.RED)
                tvTime.text="完"
                tvPlay.text="已结束"
            }
            else->{
                // Any status other than 1 to 4 gets the same finished look as status 8.
                tvTime.setTextColor(Color.RED)
                tvTime.text="完"
                tvPlay.text="已结束"
            }
        }
    }

    /**
     * 时间戳转换为日期
     * @param seconds 例如：1626239185000
     * @param format 例如：MM/dd/yyyy HH:mm:ss
     * @return 格式化后的日期，时间戳无效时返回空字符串
     */
    fun timeStamp2Date(seconds: String?, format: String?): String {
        // The format is copied to a var so that a null or empty pattern can be replaced by the
        // default.
        var format = format
        // Only null, empty text or the text "null" return the empty string. Any other text goes to
        // toLong, which throws NumberFormatException if it is not a whole number.
        if (seconds == null || seconds.isEmpty() || seconds == "null") {
            return ""
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss"
        }
        val sdf = SimpleDateFormat(format)
        // The value is read as epoch milliseconds, not seconds, and is formatted in the device's
        // default time zone and locale.
        return sdf.format(Date(seconds.toLong()))
    }
}
