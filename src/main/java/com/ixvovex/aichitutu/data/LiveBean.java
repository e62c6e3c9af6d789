/*
 * Mirrors a live-match response: a list of matches, plus teams and events maps keyed by strings.
 * Each MatchesBean carries event, home-team and guest-team ids as strings, along with its state,
 * goal totals and start time. It is Serializable so that LiveDetailActivity can receive it.
 */
package com.ixvovex.aichitutu.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class LiveBean {
    public int code;
    public DataBean data;

    public static class DataBean {
        public List<MatchesBean> matches;
        public Map<String, TeamsBean> teams;
        public Map<String, EventsBean> events;

        public static class MatchesBean implements Serializable {
            public String event_id;
            public String home_team_id;
            public String guest_team_id;
            /** 1 not started, 2 first half, 3 half time, 4 second half, other ended */
            public int status;
            public int home_goal_all;
            public int guest_goal_all;
            /** milliseconds */
            public long t_start_time;
        }
    }
}
