/*
 * Runs a two-team basketball scoreboard. Tapping a button adds or subtracts 1, 2 or 3 points for
 * team A or team B and updates that team's score text at once. Subtractions are refused with an
 * error toast when they would drop a score below zero. Saving asks for a match title in a dialog.
 * It then stores the type, the title, the "A:B" score and the current time through the greenDAO
 * MatchDataDao and closes the screen.
 */
package com.ixvovex.aichitutu.activity

import android.text.InputType
import android.widget.TextView
import com.crush.greendao.MatchDataDao
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.util.CalendarUtil
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.MatchData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.ARouterUtil

class JiFenActivity:BaseActivity(){

    /**
     * Team scores live only in these fields. They are lost unless saved before the screen closes.
     */
    private var scoreA = 0
    private var scoreB = 0

    /**
     * Set in initView. It stays null until then, so a save before initView would skip the insert
     * through the safe call.
     */
    private var mDao: MatchDataDao?=null

    override fun getLayoutId(): Int = R.layout.activity_jifen_detail

    override fun initData() {

    }

    override fun initView() {
        // The DAO comes from the shared greenDAO session held by ThirdLibManager.
        mDao = ThirdLibManager.getGreenDaoSession().matchDataDao

        // The tvA1, tvA2 and tvA3 buttons add 1, 2 or 3 points to team A, and the tvB buttons do
        // the same for team B. Additions have no upper bound.
        findViewById<TextView>(R.id.tvA1).setOnClickListener {
            scoreA+=1
            findViewById<TextView>(R.id.tvA).text = scoreA.toString()
        }

        findViewById<TextView>(R.id.tvA2).setOnClickListener {
            scoreA+=2
            findViewById<TextView>(R.id.tvA).text = scoreA.toString()
        }

        findViewById<TextView>(R.id.tvA3).setOnClickListener {
            scoreA+=3
            findViewById<TextView>(R.id.tvA).text = scoreA.toString()
        }

        findViewById<TextView>(R.id.tvB1).setOnClickListener {
            scoreB+=1
            findViewById<TextView>(R.id.tvB).text = scoreB.toString()
        }

        findViewById<TextView>(R.id.tvB2).setOnClickListener {
            scoreB+=2
            findViewById<TextView>(R.id.tvB).text = scoreB.toString()
        }

        findViewById<TextView>(R.id.tvB3).setOnClickListener {
            scoreB+=3
            findViewById<TextView>(R.id.tvB).text = scoreB.toString()
        }


        // The tvC buttons take points off team A and the tvD buttons take them off team B. Each
        // one checks the result first, so with scoreA = 2, tapping tvC3 gives 2 - 3 = -1 < 0. The
        // toast is shown and the score stays at 2.
        findViewById<TextView>(R.id.tvC1).setOnClickListener {
            if(scoreA-1<0){
                XToast.error(this,"再减就是负数了！").show()
                return@setOnClickListener
            }
            scoreA-=1
            findViewById<TextView>(R.id.tvA).text = scoreA.toString()
        }
        findViewById<TextView>(R.id.tvC2).setOnClickListener {
            if(scoreA-2<0){
                XToast.error(this,"再减就是负数了！").show()
                return@setOnClickListener
            }
            scoreA-=2
            findViewById<TextView>(R.id.tvA).text = scoreA.toString()
        }
        findViewById<TextView>(R.id.tvC3).setOnClickListener {
            if(scoreA-3<0){
                XToast.error(this,"再减就是负数了！").show()
                return@setOnClickListener
            }
            scoreA-=3
            findViewById<TextView>(R.id.tvA).text = scoreA.toString()
        }


        // Mirrors the team A subtraction guard, using scoreB and the tvB display.
        findViewById<TextView>(R.id.tvD1).setOnClickListener {
            if(scoreB-1<0){
                XToast.error(this,"再减就是负数了！").show()
                return@setOnClickListener
            }
            scoreB-=1
            findViewById<TextView>(R.id.tvB).text = scoreB.toString()
        }
        findViewById<TextView>(R.id.tvD2).setOnClickListener {
            if(scoreB-2<0){
                XToast.error(this,"再减就是负数了！").show()
                return@setOnClickListener
            }
            scoreB-=2
            findViewById<TextView>(R.id.tvB).text = scoreB.toString()
        }
        findViewById<TextView>(R.id.tvD3).setOnClickListener {
            if(scoreB-3<0){
                XToast.error(this,"再减就是负数了！").show()
                return@setOnClickListener
            }
            scoreB-=3
            findViewById<TextView>(R.id.tvB).text = scoreB.toString()
        }

        // Resets both scores to zero. Nothing is written to the database.
        findViewById<TextView>(R.id.tvClear).setOnClickListener {
            scoreA=0
            scoreB=0
            findViewById<TextView>(R.id.tvA).text = scoreA.toString()
            findViewById<TextView>(R.id.tvB).text = scoreB.toString()
        }

        // Save opens a text-input dialog. Cancel only dismisses it, while confirm needs a
        // non-empty title.
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            val builder = QMUIDialog.EditTextDialogBuilder(this)
            builder.setTitle("比赛标题")
                .setPlaceholder("在此输入比赛标题")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消") { dialog, index ->
                    dialog.dismiss()
                 }
                .addAction("确定") { dialog, index ->
                    var text = builder.editText.text
                    if(text.isNotEmpty()){
                        // The score is stored as one string, so scoreA = 12 and scoreB = 9 become
                        // "12:9". The timestamp comes from CalendarUtil.nowDateTime.
                        val matchData = MatchData(
                            null,
                            "篮球",
                           text.toString(),
                            scoreA.toString()+":"+scoreB.toString(),
                            CalendarUtil.nowDateTime)
                        mDao?.insertOrReplace(matchData)
                        XToast.success(this,"保存成功").show()
                        dialog.dismiss()
                        // After a successful save the screen closes, so the current scores are
                        // discarded.
                        finish()
                    }else{
                        // An empty title leaves the dialog open and shows an error toast.
                        XToast.error(this,"请填入比赛标题").show()
                    }
                }
                .create().show()

        }
    }

    override fun setListener() {
        // Calls the base class's setListener before adding the title bar handlers.
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton
            .setOnClickListener {
                finish()
            }
        findViewById<CommonTitleBar>(R.id.titleBar).rightImageButton
            .setOnClickListener {
                // The right title bar button opens the match screen through ARouterUtil, leaving
                // this screen on the back stack.
                ARouterUtil.toMatchActivity()
            }
    }
}
