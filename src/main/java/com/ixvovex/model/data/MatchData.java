package com.ixvovex.model.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MatchData {
    @Id(autoincrement = true)
    private Long id;
    private String type;
    private String title;
    private String score;
    private String time;

    @Generated(hash = 1109616313)
    public MatchData(Long id, String type, String title, String score,
            String time) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.score = score;
        this.time = time;
    }

    @Generated(hash = 1375926306)
    public MatchData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return this.score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
