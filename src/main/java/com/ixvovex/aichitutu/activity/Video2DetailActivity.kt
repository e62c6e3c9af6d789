/*
 * Plays one video, passed in as a VideoBean2 under "data", in a cover-video player and manages
 * fullscreen and rotation through OrientationUtils. initView sizes the player from the screen
 * width, and initData fills in the title and cover and builds the player options with callbacks.
 * Rotation stays off until onPrepared sets isPlay and enables it, and the lock button turns it on
 * or off after that. The lifecycle methods pause and resume the current player and keep isPause,
 * and onConfigurationChanged and onDestroy act on the player only once playback has started.
 */
package com.ixvovex.aichitutu.activity

import android.content.res.Configuration
import android.view.View
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.data.VideoBean2
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.util.ScreenUtil
import kotlinx.android.synthetic.main.video_detail_activity.*

class Video2DetailActivity : BaseActivity() {

    // Set in onPause and cleared in onResume; together with isPlay it decides whether a rotation
    // reaches the player.
    private var isPause = false
    // Becomes true in onPrepared and is never reset; it gates both rotation handling and the
    // release in onDestroy.
    private var isPlay = false
    private var orientationUtils: OrientationUtils? = null
    val gsyVideoOptionBuilder = GSYVideoOptionBuilder()

    override fun getLayoutId(): Int = R.layout.video_detail_activity

    override fun initView() {
        // Height is the screen width divided by 1.78; for example, a width of 1080 gives 606.74,
        // which toInt truncates to 606.
        val height = ScreenUtil.getScreenWidth(this) / 1.78f
        ScreenUtil.setViewHeight(findViewById(R.id.mSampleCoverVideo), height.toInt())
    }

    override fun setListener() {
        super.setListener()
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // The extra must be present and be a VideoBean2, or this cast throws before any view is
        // set up.
        val data = intent.getSerializableExtra("data") as VideoBean2
        orientationUtils = OrientationUtils(this, mSampleCoverVideo)
        // Rotation stays disabled until onPrepared, so turning the device before playback does
        // nothing.
        orientationUtils!!.isEnable = false
        tvTitle.text = data.title

        mSampleCoverVideo.loadCoverImage(data.imgurl, 0)
        gsyVideoOptionBuilder
            .setIsTouchWiget(false)
            .setUrl(data.videourl)
            .setVideoTitle(data.title)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Marks playback as started, which lets orientation follow the player's
                // isRotateWithSystem setting.
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    //开始播放了才能旋转和全屏
                    orientationUtils!!.isEnable = mSampleCoverVideo.isRotateWithSystem
                    isPlay = true
                }

                // Leaving fullscreen puts the orientation back to portrait.
                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    if (orientationUtils != null) {
                        orientationUtils!!.backToProtVideo()
                    }
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any) {
                    super.onEnterFullscreen(url, *objects)
                    GSYVideoManager.instance().isNeedMute = false
                    // The fullscreen player is a separate view, so its title is taken from the
                    // first callback argument, read as a String.
                    mSampleCoverVideo!!.currentPlayer.titleTextView.text = objects[0] as String
                }
            }).setLockClickListener { view, lock ->
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils!!.isEnable = !lock
                }
            }.build(mSampleCoverVideo!!)

        // The page shows its own titleBar and tvTitle, so the player's inline title and back
        // button are hidden.
        mSampleCoverVideo.titleTextView.visibility = View.GONE
        mSampleCoverVideo.backButton.visibility = View.GONE
        // The orientation is resolved first, and then the player switches to window fullscreen.
        mSampleCoverVideo.fullscreenButton.setOnClickListener {
            if (orientationUtils != null) {
                orientationUtils!!.resolveByClick()
            }
            mSampleCoverVideo.startWindowFullscreen(this, true, true)
        }
    }

    // Portrait is restored first; if window fullscreen was active, backFromWindowFull leaves it
    // and the press is consumed, otherwise the activity closes.
    override fun onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils!!.backToProtVideo()
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    // currentPlayer is the fullscreen player when one is showing, so whichever view is playing
    // gets paused.
    override fun onPause() {
        mSampleCoverVideo!!.currentPlayer.onVideoPause()
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        mSampleCoverVideo!!.currentPlayer.onVideoResume(false)
        super.onResume()
        isPause = false
    }

    // The player is released only if it was ever prepared; the orientation listener is released
    // whenever it exists.
    override fun onDestroy() {
        super.onDestroy()
        if (isPlay) {
            mSampleCoverVideo!!.currentPlayer.release()
        }
        if (orientationUtils != null) orientationUtils!!.releaseListener()
    }

    // Configuration changes reach the player only while it is playing and not paused.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            mSampleCoverVideo!!.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }
}
