/*
 * Profile tab showing the current user's avatar, name and signature, the image cache size, and
 * entries for feedback, about, the agreement and privacy pages, video, match and the update check.
 * The user is looked up in greenDAO by an id held in SharedPreferences. The lookup is re-run
 * whenever LiveDataBus posts "login_success" or "edit_userinfo". Clearing the cache takes two
 * steps: the click shows loadingDialog and starts the clear, and the "key_clear_cache_success"
 * event later dismisses the dialog and refreshes the size. mDao and loadingDialog are only created
 * in initView.
 */
package com.ixvovex.model.fragment

import android.content.Intent
import android.os.Handler
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.crush.greendao.UserDataDao
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.base.PrivacyWebActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.user.activity.AboutUsActivity
import com.ixvovex.model.user.activity.FeedbackActivity
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.FileUtil
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseFragment() {
    // Stays null until initView. Before that, the safe calls in updateUser yield no user, so the
    // guest state is shown.
    private var mDao: UserDataDao? = null
    private var mUserData: UserData? = null
    // The cache-clear and update-check handlers share this one loading dialog.
    private var loadingDialog: QMUITipDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView() {
        mDao = ThirdLibManager.getGreenDaoSession().userDataDao
        loadingDialog = QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载").create()
    }

    override fun initData() {
        updateUser()
        setCacheSize()
    }

    private fun setCacheSize() {
        tvClear.rightString = FileUtil.getCacheSize(requireContext())
    }

    override fun initLiveDataBus() {
        // The observer is tied to the fragment's lifecycle. The posted Boolean is ignored, so any
        // post reloads the user.
        LiveDataBus.get().with("login_success", Boolean::class.java).observe(this, Observer<Boolean> {
            updateUser()
        })
        LiveDataBus.get().with("edit_userinfo", Boolean::class.java).observe(this, Observer<Boolean> {
            updateUser()
        })
        LiveDataBus.get().with("key_clear_cache_success", Boolean::class.java).observe(this, Observer<Boolean> {
            loadingDialog?.dismiss()
            setCacheSize()
            val tipDialog = QMUITipDialog.Builder(activity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord("清理成功")
                    .create()
            tipDialog.show()
            // The success tip closes itself after 800ms.
            Handler().postDelayed(Runnable { tipDialog.dismiss() }, 800L)
        })
    }

    private fun updateUser() {
        // The stored id is read under a key that SPKeys derives from the context.
        val uid = SPUtils.getLong(requireContext(), SPKeys.getUserInfoKey(requireContext()))
        // unique() returns null when no row matches, which counts as logged out. greenDAO throws
        // if more than one row matches.
        mUserData = mDao?.queryBuilder()?.where(UserDataDao.Properties.Id.eq(uid))?.unique()

        if (null == mUserData) {
            ivAvatar.setImageResource(R.mipmap.avatar)
            tvName.text = "登录/注册"
            tvSign.text = ""
        } else {
            // A stored user must have a non-null portrait, because !! throws otherwise.
            GlideImageLoader.create(ivAvatar).loadCirclePortrait(mUserData?.portrait!!)
            tvName.text = mUserData?.userName
            // An empty or null signature shows the "暂无签名" placeholder instead.
            if (TextUtils.isEmpty(mUserData?.signature)) tvSign.text = "暂无签名"
            else tvSign.text = mUserData?.signature
        }
    }

    override fun setListener() {
        clHeader.setOnClickListener {
            // The header opens the user info screen whether or not a user is loaded.
            ARouterUtil.toUserInfoActivity(requireContext())
        }

        tvFeedback.setOnClickListener { startActivity(Intent(activity, FeedbackActivity::class.java)) }

        tvClear.setOnClickListener {
            loadingDialog?.show()
            // The clear's outcome is not returned here. The dialog stays open until the success
            // event arrives.
            FileUtil.clearImageAllCache(requireContext())
        }
        tvAbout.setOnClickListener { startActivity(Intent(activity, AboutUsActivity::class.java)) }
        tvYhxy.setOnClickListener {
            val intent = Intent(activity, PrivacyWebActivity::class.java)
            // This asset path does not end in privacy_policy.html, so PrivacyWebActivity loads it
            // as given.
            intent.putExtra("url","file:///android_asset/user_agreement.html")
            startActivity(intent)
        }
        tvYszz.setOnClickListener {
            val intent = Intent(activity, PrivacyWebActivity::class.java)
            // This name makes PrivacyWebActivity load its online privacy page instead of the
            // asset.
            intent.putExtra("url","file:///android_asset/privacy_policy.html")
            startActivity(intent)
        }
        tvStudy.setOnClickListener { ARouterUtil.toVideoActivity() }
        tvMatch.setOnClickListener { ARouterUtil.toMatchActivity() }

        // Simulated update check: always reports the latest version
        tvUpdate.setOnClickListener {
            // The loading dialog shows for 1500ms, then a success tip shows for 800ms.
            loadingDialog?.show()
            Handler().postDelayed(Runnable {
                loadingDialog?.dismiss()
                val tipDialog = QMUITipDialog.Builder(activity)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .setTipWord("已是最新版本")
                        .create()
                tipDialog.show()
                Handler().postDelayed(Runnable { tipDialog.dismiss() }, 800L)
            }, 1500L)
        }
    }
}
