/*
 * Loads one venue's detail from the server by the id extra and fills the screen each time a
 * pull-to-refresh runs; initData starts the first refresh itself. getData posts the id on a worker
 * thread, then hands the raw reply to mHandler so parsing and every view update run on the main
 * looper. Only a code_key of "success" fills the title, address, banner, device and service text,
 * and wires the banner to an image preview and both call controls to the dialer. Every path,
 * including a parse exception, ends the refresh.
 */
package com.ixvovex.aichitutu.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.ImageViewInfo
import com.ixvovex.aichitutu.data.VenueDetailData
import com.ixvovex.aichitutu.util.GsonUtil
import com.ixvovex.aichitutu.util.HttpUtil
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class VenueDetailActivity2 : BaseActivity() {

    /**
     * Empty until initView reads the id extra; getData sends whatever value it holds at that
     * moment.
     */
    private var uid: String = "";
    /**
     * Created while the activity is constructed, so it is bound to the main looper and posted work
     * runs there, not on the request thread.
     */
    private val mHandler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.activity_venue_detail2
    }

    override fun initView() {
        uid = intent.getStringExtra("id")
    }

    override fun initData() {
        // autoRefresh shows the refresh animation and fires the refresh listener set in
        // setListener, which calls getData.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

    override fun setListener() {
        super.setListener()
        // Every refresh, automatic or pulled by the user, goes through getData.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener { getData() }
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
    }

    fun getData() {
        object : Thread() {
            override fun run() {
                // sendPost returns the reply string synchronously, which is why it runs inside
                // this worker thread rather than on the main thread.
                val result = HttpUtil.sendPost(
                    "http://www.venues.example/index.php?m=Api&c=stadium&a=detail",
                    mapOf(Pair("id", uid)),
                    "utf-8"
                )
                println(result)
                // The Thread object here serves only as a Runnable: the handler calls its run on
                // the main looper and it is never started.
                mHandler.post(object : Thread() {
                    override fun run() {
                        try {
                            val data = GsonUtil.GsonToBean(result, VenueDetailData::class.java)
                            // A null parse or any other code_key skips every view update and only
                            // stops the refresh.
                            if (data != null && data.code_key == "success") {
                                findViewById<TextView>(R.id.tvTitle).text = data.data.stadium.title
                                findViewById<TextView>(R.id.tvAddress).text =
                                    "地址：" + data.data.stadium.address
                                GlideImageLoader.create(findViewById<RoundCornerImageView>(R.id.ivBanner)).loadImage(data.data.stadium.image)
                                // Devices become "title：content" lines, and the flag k keeps a
                                // newline from going before the first; devices A/1 and B/2 give
                                // "A：1\nB：2", and an empty list leaves "".
                                var ssl = data.data.stadium.devices
                                var ss = ""
                                var k = true
                                for (ss2 in ssl) {
                                    if (k) {
                                        ss += ss2.title + "：" + ss2.content
                                        k = false
                                    } else {
                                        ss += "\n" + ss2.title + "：" + ss2.content
                                    }
                                }

                                // Services are joined the same way, with kfw as the first-line
                                // flag, so an empty list leaves tvFw blank.
                                var fwl = data.data.stadium.services
                                var ssfw = ""
                                var kfw = true
                                for (ss2 in fwl) {
                                    if (kfw) {
                                        ssfw += ss2.title + "：" + ss2.content
                                        kfw = false
                                    } else {
                                        ssfw += "\n" + ss2.title + "：" + ss2.content
                                    }
                                }
                                findViewById<TextView>(R.id.tvFw).text = ssfw
                                findViewById<TextView>(R.id.tvSs).text = ss

                                // The preview list comes from all_images and opens at index 0,
                                // while the banner itself shows stadium.image.
                                var imgs = ArrayList<ImageViewInfo>()
                                for (img in data.data.stadium.all_images) {
                                    imgs.add(ImageViewInfo(img))
                                }
                                findViewById<RoundCornerImageView>(R.id.ivBanner).setOnClickListener {
                                    PreviewBuilder.from(this@VenueDetailActivity2)
                                        .setImgs(imgs)
                                        .setCurrentIndex(0)
                                        .setType(PreviewBuilder.IndicatorType.Number)
                                        .start()
                                }

                                // The listener captures this reply's contact_number; a later
                                // refresh sets a new listener with the new number.
                                findViewById<TextView>(R.id.tvCall).setOnClickListener {
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    val uri = Uri.parse("tel:" + data.data.stadium.contact_number)
                                    intent.data = uri
                                    startActivity(intent)
                                }

                                // The title bar's right text dials the same number as tvCall.
                                findViewById<CommonTitleBar>(R.id.titleBar).rightTextView.setOnClickListener {
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    val uri = Uri.parse("tel:" + data.data.stadium.contact_number)
                                    intent.data = uri
                                    startActivity(intent)
                                }
                                // The refresh is finished on success as well as on the failure and
                                // exception paths, so the spinner started by autoRefresh or a pull
                                // always ends.
                                if (findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
                                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                                }
                            } else {
                                if (findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
                                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                                }
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace();
                            if (findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
                                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                            }
                        }
                    }
                })
            }
        }.start()
    }
}
