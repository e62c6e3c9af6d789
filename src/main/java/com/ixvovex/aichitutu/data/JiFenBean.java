/*
 * Mirrors a response nested as status, then data.jifenbang.teams. Each TeamBean holds rank,
 * name_zh and integer win, draw, lose and points counts. Any level may be null.
 */
package com.ixvovex.aichitutu.data;

import java.util.List;

public class JiFenBean {
    public int status;
    public DataBean data;

    public static class DataBean {
        public JifenbangBean jifenbang;
    }

    public static class JifenbangBean {
        public List<TeamBean> teams;
    }

    public static class TeamBean {
        public int rank;
        public String name_zh;
        public int win;
        public int draw;
        public int lose;
        public int points;
    }
}
