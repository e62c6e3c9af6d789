/*
 * Shows and edits the signed-in user's profile, which is a UserData row that greenDAO looks up by
 * the id stored in shared preferences. initOperate assigns mDao and builds the loading dialog, and
 * initData then reads the row and fills the name, signature, gender and avatar views. It sends the
 * user to login if no row is found. Each edit dialog changes the cached mUserData and writes it
 * back with insertOrReplace. Logout and account deletion both reset the stored id to 0, post true
 * on the "edit_userinfo" LiveDataBus channel and close the screen.
 */
package com.ixvovex.model.user.activity

import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.crush.greendao.UserDataDao
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.button.roundbutton.RoundButton
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.GlideEngine
import com.ixvovex.model.util.forResult
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils
import com.ixvovex.model.util.image.GlideImageLoader

@Route(path = "/common/userInfo")
class UserInfoActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set only by initOperate; until then every mDao?. call does nothing and the query in initData
     * yields null.
     */
    private var mDao: UserDataDao? = null
    /**
     * The in-memory copy of the row that every editor changes before saving it, so the views and
     * the database stay in step.
     */
    private var mUserData: UserData? = null
    private var userId: Long = 0
    private var loadingDialog: QMUITipDialog? = null


    override fun getLayoutId(): Int {
        return R.layout.user_info_activity
    }

    override fun initData() {
        userId = SPUtils.getLong(this, SPKeys.getUserInfoKey(this))
        // unique() yields null when no row has this id, so a stale or reset id falls into the
        // login branch below.
        mUserData = this.mDao?.queryBuilder()?.where(UserDataDao.Properties.Id.eq(userId))?.unique()
        if (mUserData == null) {
            // The id is cleared before finishing, so later reads of the key also give 0 and do not
            // point at the missing row.
            ARouterUtil.toLoginActivity()
            SPUtils.put(this, SPKeys.getUserInfoKey(this), 0L)
            finish()
        } else {
            findViewById<AppCompatTextView>(R.id.tvUsername).text = mUserData!!.userName
            if (!TextUtils.isEmpty(mUserData!!.signature)) {
                findViewById<AppCompatTextView>(R.id.tvSign).text = mUserData!!.signature
            }
            // Sex 1 and 2 choose the two labels; any other value keeps the layout's default text.
            if (mUserData!!.sex == 1) {
                findViewById<AppCompatTextView>(R.id.tvGender).text = "男"
            }
            if (mUserData!!.sex == 2) {
                findViewById<AppCompatTextView>(R.id.tvGender).text = "女"
            }
            // The !! throws if the stored portrait path is null.
            GlideImageLoader.create(findViewById<ImageView>(R.id.ivAvatar)).loadCirclePortrait(mUserData!!.portrait!!)
        }

    }

    override fun initOperate() {
        mDao = ThirdLibManager.greenDaoSession.userDataDao
        loadingDialog =  QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在请求")
            .create()

    }

    override fun initView() {

    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish()  }
        findViewById<RoundButton>(R.id.btnLoginOut).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlUserAvatar).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlUserName).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlSign).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlGender).setOnClickListener(this)
        findViewById<RoundButton>(R.id.btnQuit).setOnClickListener(this)

    }

    override fun initLiveDataBus() {

    }

    override fun onDestroy() {
        // Dismissed here so the dialog does not outlive the activity if it is destroyed during the
        // 1.5 s delay.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLoginOut -> {
                QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("账号注销")
                    .setMessage("确认账号注销？")
                    .addAction("取消") { dialog, index -> dialog.dismiss() }
                    .addAction("注销") { dialog, index ->
                        dialog.dismiss()
                        loadingDialog?.show()
                        // This Handler is bound to the calling thread's Looper, so the block runs
                        // on the main thread 1500 ms later, after the loading tip has been shown.
                        Handler().postDelayed(
                            {
                                loadingDialog?.dismiss()
                                AppToastMgr.shortToast(this, "账号注销成功")
                                // Deletes the row by id without detaching cached entities, so
                                // mUserData stays usable in memory even though the record is gone.
                                this.mDao?.queryBuilder()?.where(UserDataDao.Properties.Id.eq(userId))?.buildDelete()?.executeDeleteWithoutDetachingEntities()
                                SPUtils.put(this, SPKeys.getUserInfoKey(this), 0L)
                                // Tells listeners on "edit_userinfo" that the profile changed, so
                                // they can refresh after this screen closes.
                                LiveDataBus.get().with("edit_userinfo", Boolean::class.java).postValue(true)
                                finish()
                            }, 1500
                        )


                    }.create().show()
            }
            R.id.rlUserAvatar -> {
                chooseAvatar()
            }
            R.id.rlUserName -> {
                editUserName()
            }
            R.id.rlSign -> {
                editSign()
            }

            R.id.rlGender -> {
                editSex()
            }
            R.id.btnQuit -> {
                // Unlike btnLoginOut, this path keeps the database row and only clears the stored
                // id, so the same account can be loaded again later.
                loadingDialog?.show()
                Handler().postDelayed(
                    {
                        loadingDialog?.dismiss()
                        SPUtils.put(this, SPKeys.getUserInfoKey(this), 0L)
                        LiveDataBus.get().with("edit_userinfo", Boolean::class.java).postValue(true)
                        finish()
                    }, 1500
                )

            }
        }
    }

    private fun editSex() {
        val items = arrayOf("男", "女")
        // Index 0 is the default, so sex 1, 0 or any unset value preselects the first item, and
        // only sex 2 preselects index 1.
        var checkedIndex = 0
        if (mUserData?.sex == 2) {
            checkedIndex = 1
        }
        QMUIDialog.CheckableDialogBuilder(this)
            .setCheckedIndex(checkedIndex)
            .addItems(items) { dialog, which ->
                if (which == 0) {
                    findViewById<AppCompatTextView>(R.id.tvGender).text = "男"
                    mUserData?.sex = 1
                    // insertOrReplace matches on the primary key, so it overwrites the existing
                    // row instead of adding a second one.
                    mDao?.insertOrReplace(mUserData)
                }

                if (which == 1) {
                    findViewById<AppCompatTextView>(R.id.tvGender).text = "女"
                    mUserData?.sex = 2
                    mDao?.insertOrReplace(mUserData)
                }

                // Dismissed for every choice; each index updates the label, the field and the
                // database together.
                dialog.dismiss()
            }
            .create().show()
    }

    private fun editSign() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle("签名").setPlaceholder("在此输入您的签名")
            .setDefaultText(mUserData?.signature)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(
                "取消"
            ) { dialog, _ -> dialog.dismiss() }
            .addAction(
                "确定"
            ) { dialog, _ ->
                val text: CharSequence = builder.editText.text
                // With empty input the old signature is kept and a toast asks for text; the dialog
                // still closes in both cases.
                if (text.isNotEmpty()) {
                    mUserData?.signature = text.toString()
                    mDao?.insertOrReplace(mUserData)
                    // The label is refreshed from mUserData rather than from text, so it shows
                    // what was actually stored.
                    findViewById<AppCompatTextView>(R.id.tvSign).text = mUserData?.signature
                } else {
                    Toast.makeText(
                        this, "请填入签名",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                dialog.dismiss()
            }.create().show()
    }

    private fun editUserName() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle("昵称").setPlaceholder("在此输入您的昵称")
            .setDefaultText(mUserData?.userName)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(
                "取消"
            ) { dialog, _ -> dialog.dismiss() }
            .addAction(
                "确定"
            ) { dialog, _ ->
                val text: CharSequence = builder.editText.text
                // Only non-empty input is saved; for example, a blank field leaves userName
                // unchanged and shows a toast.
                if (text.isNotEmpty()) {
                    mUserData?.userName = text.toString()
                    mDao?.insertOrReplace(mUserData)
                    // Unlike the signature editor, a name change is posted on "edit_userinfo", so
                    // other listeners see the new name.
                    LiveDataBus.get().with("edit_userinfo", Boolean::class.java).postValue(true)

                    findViewById<AppCompatTextView>(R.id.tvUsername).text = mUserData?.userName
                } else {
                    Toast.makeText(
                        this, "请填入昵称",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                dialog.dismiss()
            }.create().show()
    }

    private fun chooseAvatar() {
        // Single-image gallery pick with a 1:1 circular crop, so cutPath is a square file that
        // fits loadCirclePortrait.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .isCamera(false)
            .enableCrop(true)
            .circleDimmedLayer(true)
            .rotateEnabled(true)
            .setCircleStrokeWidth(3)
            .hideBottomControls(true)
            .withAspectRatio(1, 1)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .scaleEnabled(true)
            .forResult { result ->
                val localMedia = result[0]
                // Index 0 is read because SINGLE mode returns one item; the cropped path, not the
                // original, is stored as the portrait.
                mUserData?.portrait = localMedia.cutPath
                mDao?.insertOrReplace(mUserData)
                GlideImageLoader.create(findViewById<ImageView>(R.id.ivAvatar))
                    .loadCirclePortrait(localMedia.cutPath)
                // Posted after the save so listeners that reload the row get the new portrait
                // path.
                LiveDataBus.get().with("edit_userinfo", Boolean::class.java).postValue(true)
            }
    }

}
