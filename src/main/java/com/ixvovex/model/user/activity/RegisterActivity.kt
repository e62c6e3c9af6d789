/*
 * Runs a phone-number registration screen backed by the local GreenDao UserData table. initOperate
 * loads the checked and unchecked agreement icons and opens the DAO that getCode and register both
 * query, so both rely on it having run. Tapping the code button checks the number and waits 1.5
 * seconds behind a loading dialog. It then rejects numbers already stored, or creates a six-digit
 * code, writes it into the code field and starts a 60-second chronometer countdown. Tapping
 * register checks the form in a fixed order, stores a new UserData keyed by the phone number,
 * posts it on the "register_success" LiveDataBus channel and closes.
 */
package com.ixvovex.model.user.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.crush.greendao.UserDataDao
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr
import com.jingewenku.abrahamcaijin.commonutil.AppValidationMgr
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.PrivacyWebActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.PasswordUtil
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_register.*

@Route(path = "/common/register")
class RegisterActivity : BaseActivity(), View.OnClickListener {
    //是否已同意用户协议
    var flag = false
    // This is the icon shown left of the policy text while flag is true; unDrawable is the icon
    // shown while it is false.
    var drawable: Drawable? = null
    var unDrawable: Drawable? = null
    //用户数据表
    private var mDao: UserDataDao? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initOperate() {
        drawable = ContextCompat.getDrawable(this, R.mipmap.select3)
        unDrawable = ContextCompat.getDrawable(this, R.mipmap.select2)
        // setCompoundDrawables draws nothing sized unless bounds are set first, so both icons get
        // bounds from the checked icon's minimum width and height.
        drawable?.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)
        unDrawable?.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)

        // If this DAO is null, the ?. chains in getCode and register skip their queries and
        // inserts, and the lookups yield null.
        mDao= ThirdLibManager.getGreenDaoSession().userDataDao
    }

    override fun initView() {
        GlideImageLoader.create(ivLogo).loadLocalCircleImage(R.mipmap.logo, 0)
        btnGetCode.text="获取验证码"

        //注册协议
        val span = SpannableString("注册代表您已阅读并同意用户协议和隐私政策")
        //设置部分文字点击事件
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#299EE3")
                ds.isUnderlineText = false
            }

            override fun onClick(view: View) {
                val intent = Intent(this@RegisterActivity, PrivacyWebActivity::class.java)
                intent.putExtra("url", "file:///android_asset/user_agreement.html")
                startActivity(intent)
            }
        }
        //设置部分文字点击事件
        val clickableSpan2 = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#299EE3")
                ds.isUnderlineText = false
            }

            override fun onClick(view: View) {
                val intent = Intent(this@RegisterActivity, PrivacyWebActivity::class.java)
                intent.putExtra("url", "file:///android_asset/privacy_policy.html")
                startActivity(intent)
            }
        }
        // The span indices count characters in the sentence above. Characters 11 to 14 are the
        // user-agreement words and 16 to 19 the privacy-policy words, and the end index is
        // exclusive.
        span.setSpan(clickableSpan, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(clickableSpan2, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvPolicy.text = span
        // Without LinkMovementMethod, taps would not reach the two ClickableSpans.
        tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        // Each tap on the policy text flips flag and swaps the icon to match, so the icon always
        // reflects whether register may proceed.
        tvPolicy.setOnClickListener {
            if (flag) {
                flag = false
                tvPolicy.setCompoundDrawables(unDrawable, null, null, null)
            } else {
                flag = true
                tvPolicy.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        btnRegister.setOnClickListener(this@RegisterActivity)
        btnGetCode.setOnClickListener(this@RegisterActivity)
        // The tag holds a deadline in whole seconds. With tag 1060 and a clock of 1015 s, time is
        // 45 and the label reads "(45)重新获取".
        btnGetCode.setOnChronometerTickListener { chronometer ->
            val time = (chronometer.tag as Long) - SystemClock.elapsedRealtime() / 1000
            if (time > 0) {
                chronometer.text = "($time)重新获取"
            } else {
                chronometer.text = "重新获取"
                // At zero or below the countdown stops and the button becomes tappable again for a
                // new code.
                chronometer.stop()
                chronometer.isEnabled = true
            }
        }
    }

    // The checks run in order and stop at the first failure with an error toast: phone format,
    // non-empty name, non-empty password, length of at least 6, matching confirmation, then the
    // agreement flag.
    private fun register() {
        AppKeyBoardMgr.hideInputMethod(this)
        if (!edtPhone.validate()) {
            XToast.error(this,"请输入正确的手机号！").show()
            return
        }
        if (TextUtils.isEmpty(edtName.text.toString())){
            XToast.error(this,"用户名不可以为空！").show()
            return
        }
        if (TextUtils.isEmpty(edtPassword.text.toString())){
            XToast.error(this,"密码不可以为空！").show()
            return
        }
        if (edtPassword.text.toString().length<6){
            XToast.error(this,"请输入大于六位数的密码！").show()
            return
        }
        if (edtPassword.text.toString()!=edtPassword2.text.toString()){
            XToast.error(this,"2次密码输入不正确").show()
            return
        }
        if (!flag) {
            XToast.error(this, "请同意并勾选“用户服务协议”！").show()
            return
        }
        showDialogLoading()
        // After 1.5 seconds the loading dialog hides and the duplicate check and insert run on the
        // main thread.
        Handler().postDelayed({
            hideDialogLoading()
            // The phone number doubles as the row's Id, so at most one account exists per number.
            val userId = edtPhone.text.toString().toLong()
            val user = mDao?.queryBuilder()
                    ?.where(UserDataDao.Properties.Id.eq(userId))?.unique()
            if (user != null) {
                XToast.error(this, "该手机号已注册！").show()
            } else {
                // The stored password is the PasswordUtil.hash result, not the typed text.
                val pwd = PasswordUtil.hash(edtPassword.text.toString())
                val name = edtName.text.toString()
                val user2 = UserData(userId, pwd, name, "", 0,"")
                mDao?.insertOrReplace(user2)
                // Listeners subscribed to "register_success" receive the new user before this
                // screen finishes.
                LiveDataBus.get().with("register_success",
                        UserData::class.java).postValue(user2)
                XToast.success(this, "注册成功！").show()
                finish()
            }
        }, 1500)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnGetCode -> {
                // This uses AppValidationMgr.isPhone rather than the field's own validate() that
                // register uses.
                if (!AppValidationMgr.isPhone(edtPhone.text.toString())) {
                    XToast.error(this, "请输入正确的手机号！").show()
                    return
                }
                AppKeyBoardMgr.hideInputMethod(this)
                getCode()
            }
            R.id.btnRegister -> register()
        }
    }

    private fun getCode() {
        showDialogLoading()
        Handler().postDelayed({
            hideDialogLoading()
            val user = mDao?.queryBuilder()
                    ?.where(UserDataDao.Properties.Id.eq(edtPhone.text.toString().toLong()))
                    ?.unique()
            if (user != null) {
                XToast.error(this, "该手机号已注册！").show()
            } else {
                // 9·random+1 lies in [1, 10), so the result is 100000 to 999999. For example,
                // random 0.5 gives 5.5 × 100000 = 550000.
                code = ((9 * Math.random() + 1) * 100000).toInt().toString() + ""
                startCode()
                AppToastMgr.shortToast(this@RegisterActivity, "验证获取成功！")
                edtCode.setText(code)
            }
        }, 1500)
    }

    /**
     * 验证倒计时
     */
    private fun startCode() {
        // The deadline is stored as elapsed seconds plus 60, which the tick listener counts down
        // against.
        btnGetCode.tag = SystemClock.elapsedRealtime() / 1000 + 60
        btnGetCode.text = "(60)重新获取"
        btnGetCode.start()
        btnGetCode.isEnabled = false
        // This keeps the soft keyboard showing after the countdown starts.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    // Holds the last code made by getCode and starts as "-1" until one is generated.
    private var code: String? = "-1"

    override fun initData() {

    }
}
