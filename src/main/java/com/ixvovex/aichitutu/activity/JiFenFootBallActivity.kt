/*
 * A football-only scoreboard with two in-memory counters, plus and minus buttons, one clear
 * button, and a save. The save asks for a title and writes one MatchData row with the fixed
 * category "足球". Each click updates the counter and its text view together, so the display stays
 * in step with the field. initView fetches the DAO before any button can save.
 */
package com.ixvovex.aichitutu.activity

import android.text.InputType
import com.crush.greendao.MatchDataDao
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.util.CalendarUtil
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.MatchData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.ARouterUtil
import kotlinx.android.synthetic.main.activity_jifen_detail2.*

class JiFenFootBallActivity : BaseActivity() {

    // Counter shown in tvA. tvC1 refuses to lower it below zero.
    private var scoreA = 0

    private var scoreB = 0

    private var mDao: MatchDataDao? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_jifen_detail2
    }

    override fun initData() {
    }

    override fun initView() {
        // The DAO comes from the shared greenDao session. If it is null, the mDao?. call in the
        // save skips the write.
        mDao = ThirdLibManager.greenDaoSession.matchDataDao
        tvA1.setOnClickListener {
            scoreA++
            tvA.text = scoreA.toString()
        }
        tvB1.setOnClickListener {
            scoreB++
            tvB.text = scoreB.toString()
        }
        tvC1.setOnClickListener {
            // At 0 the check sees -1, shows the toast and leaves the counter unchanged.
            if (scoreA - 1 < 0) {
                XToast.error(this@JiFenFootBallActivity, "再减就是负数了！").show()
                return@setOnClickListener
            }
            scoreA--
            tvA.text = scoreA.toString()
        }
        tvD1.setOnClickListener {
            if (scoreB - 1 < 0) {
                XToast.error(this@JiFenFootBallActivity, "再减就是负数了！").show()
                return@setOnClickListener
            }
            scoreB--
            tvB.text = scoreB.toString()
        }

        tvClear.setOnClickListener {
            scoreA = 0
            scoreB = 0
            tvA.text = scoreA.toString()
            tvB.text = scoreB.toString()
        }
        tvSave.setOnClickListener {
            val builder = QMUIDialog.EditTextDialogBuilder(this@JiFenFootBallActivity)
            builder.setTitle("比赛标题")
                .setPlaceholder("在此输入比赛标题")
                .setInputType(
                    InputType.TYPE_CLASS_TEXT
                )
                .addAction(
                    "取消"
                ) { dialog, index -> dialog.dismiss() }
                .addAction(
                    "确定"
                ) { dialog, index ->
                    val text: CharSequence = builder.editText.text
                    // Empty input shows an error toast and keeps the dialog open. Any non-empty
                    // text is accepted, spaces included.
                    if (text.isNotEmpty()) {
                        // The record holds "A:B" text plus the current time; for example, counters
                        // 2 and 0 become "2:0".
                        val data =
                            MatchData(
                                null, "足球", text.toString(), "$scoreA:$scoreB",
                                CalendarUtil.nowDateTime
                            )
                        mDao?.insertOrReplace(data)
                        XToast.success(this@JiFenFootBallActivity, "保存成功").show()
                        dialog.dismiss()
                        // Finishing after the save drops the counters, so a new screen starts at
                        // 0:0.
                        finish()
                    } else {
                        XToast.error(this@JiFenFootBallActivity, "请填入比赛标题").show()
                    }
                }
                .create().show()
        }
    }

    override fun setListener() {
        super.setListener()
        titleBar.leftImageButton.setOnClickListener { finish() }
        // Calls ARouterUtil.toMatchActivity without saving the current counters.
        titleBar.rightImageButton.setOnClickListener {
            ARouterUtil.toMatchActivity()
        }

    }

}
