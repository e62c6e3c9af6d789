package com.ixvovex.model.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserData {
    /** the phone number */
    @Id
    private Long id;
    private String password;
    private String userName;
    private String signature;
    private int sex;
    private String portrait;

    @Generated(hash = 1584394436)
    public UserData(Long id, String password, String userName, String signature,
            int sex, String portrait) {
        this.id = id;
        this.password = password;
        this.userName = userName;
        this.signature = signature;
        this.sex = sex;
        this.portrait = portrait;
    }

    @Generated(hash = 1838565001)
    public UserData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
