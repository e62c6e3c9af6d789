/*
 * Keeps two pairs of scores for a sport whose name comes from the launching intent, and writes a
 * result to the local MatchData table. The four counters live only in memory. Each plus or minus
 * button changes one counter and rewrites its text view, and each clear button resets one pair.
 * initView must run before any click, because it reads the type, sets the title and fetches the
 * DAO. Saving asks for a title in a dialog, writes one record and closes the screen.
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
import kotlinx.android.synthetic.main.activity_jifen_detail3.*

class JiFenBallActivity : BaseActivity() {

    // Counter shown in tvA. tvA1 raises it, tvC1 lowers it and tvClear zeroes it; the minus guard
    // keeps it from going below zero.
    private var scoreA = 0

    private var scoreB = 0

    // scoreC and scoreD form the second pair, shown in tvC and tvD. tvE1 to tvH1 change them and
    // tvClear2 zeroes them. Only these two values go into the saved score text.
    private var scoreC = 0

    private var scoreD = 0

    private var mDao: MatchDataDao? = null

    // Sport name read from the intent. It is used in the title bar and stored as the record's
    // category.
    private var type = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_jifen_detail3
    }

    override fun initData() {
    }

    override fun initView() {
        // The "type" extra is required, because the !! throws if the intent lacks it.
        type = intent.getStringExtra("type")!!
        titleBar.centerTextView.text = "${type}计分板"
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
            // Keeps the counter non-negative. At 0 the check sees 0 - 1 = -1, shows a toast and
            // leaves the counter at 0. At 1 the counter drops to 0.
            if (scoreA - 1 < 0) {
                XToast.error(this@JiFenBallActivity, "再减就是负数了！").show()
                return@setOnClickListener
            }
            scoreA--
            tvA.text = scoreA.toString()
        }
        tvD1.setOnClickListener {
            if (scoreB - 1 < 0) {
                XToast.error(this@JiFenBallActivity, "再减就是负数了！").show()
                return@setOnClickListener
            }
            scoreB--
            tvB.text = scoreB.toString()
        }

        tvE1.setOnClickListener {
            scoreC++
            tvC.text = scoreC.toString()
        }
        tvF1.setOnClickListener {
            scoreD++
            tvD.text = scoreD.toString()
        }
        tvG1.setOnClickListener {
            if (scoreC - 1 < 0) {
                XToast.error(this@JiFenBallActivity, "再减就是负数了！").show()
                return@setOnClickListener
            }
            scoreC--
            tvC.text = scoreC.toString()
        }
        tvH1.setOnClickListener {
            if (scoreD - 1 < 0) {
                XToast.error(this@JiFenBallActivity, "再减就是负数了！").show()
                return@setOnClickListener
            }
            scoreD--
            tvD.text = scoreD.toString()
        }

        // Clears only the first pair; scoreC and scoreD keep their values.
        tvClear.setOnClickListener {
            scoreA = 0
            scoreB = 0
            tvA.text = scoreA.toString()
            tvB.text = scoreB.toString()
        }
        tvClear2.setOnClickListener {
            scoreC = 0
            scoreD = 0
            tvC.text = scoreC.toString()
            tvD.text = scoreD.toString()
        }
        tvSave.setOnClickListener {
            val builder = QMUIDialog.EditTextDialogBuilder(this@JiFenBallActivity)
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
                    // Only the length is checked, so a title made only of spaces passes. On empty
                    // input dismiss is not called, so the dialog stays open.
                    if (text.isNotEmpty()) {
                        // The score text is "C:D", so counters 3 and 1 give "3:1". The record is
                        // stamped with CalendarUtil.nowDateTime.
                        val data =
                            MatchData(
                                null, type, text.toString(), "$scoreC:$scoreD",
                                CalendarUtil.nowDateTime
                            )
                        mDao?.insertOrReplace(data)
                        XToast.success(this@JiFenBallActivity, "保存成功").show()
                        dialog.dismiss()
                        // Closing right after the write discards the in-memory counters, since
                        // nothing else holds them.
                        finish()
                    } else {
                        XToast.error(this@JiFenBallActivity, "请填入比赛标题").show()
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
