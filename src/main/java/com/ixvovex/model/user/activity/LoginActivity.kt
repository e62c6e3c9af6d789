/*
 * Logs a user in against the local greenDAO user table, where the phone number is the primary key.
 * The typed password is checked with PasswordUtil. On success the id is stored in shared
 * preferences and "login_success" is posted on LiveDataBus before the screen finishes. A
 * "register_success" event fills in the phone field.
 */
package com.ixvovex.model.user.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.crush.greendao.UserDataDao
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.PasswordUtil
import com.ixvovex.model.util.SPUtils
import com.xuexiang.xui.widget.toast.XToast
import kotlinx.android.synthetic.main.activity_login.*

@Route(path = "/common/login")
class LoginActivity : BaseActivity() {
    // Null until initOperate takes the DAO from ThirdLibManager, whose init must already have run.
    private var mDao: UserDataDao? = null

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initOperate() {
        mDao = ThirdLibManager.getGreenDaoSession().userDataDao
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        tvRegister.setOnClickListener { ARouterUtil.toRegisterActivity() }
        btnLogin.setOnClickListener { login() }
    }

    override fun initLiveDataBus() {
        LiveDataBus.get().with("register_success", UserData::class.java).observe(this) {
            // A new user's id is the phone number, so it prefills the phone field.
            edtPhone.setText(it.id.toString())
        }
    }

    private fun login() {
        val phone = edtPhone.text.toString()
        val password = edtPassword.text.toString()
        if (phone.isEmpty() || password.isEmpty()) {
            XToast.error(this, "手机号和密码不可以为空！").show()
            return
        }
        // Non-numeric text gives null and is reported below as an unregistered phone; the id is
        // the primary key, so unique finds at most one row.
        val user = phone.toLongOrNull()?.let {
            mDao?.queryBuilder()?.where(UserDataDao.Properties.Id.eq(it))?.unique()
        }
        if (user == null) {
            XToast.error(this, "该手机号未注册！").show()
            return
        }
        // user.password holds "salt:hash", so the check goes through PasswordUtil rather than
        // string equality.
        if (!PasswordUtil.matches(password, user.password)) {
            XToast.error(this, "密码错误！").show()
            return
        }
        // Reached only after all three checks pass, so failed attempts leave the stored id
        // unchanged.
        SPUtils.put(this, SPKeys.getUserInfoKey(this), user.id)
        LiveDataBus.get().with("login_success", Boolean::class.java).postValue(true)
        XToast.success(this, "登录成功！").show()
        finish()
    }
}
