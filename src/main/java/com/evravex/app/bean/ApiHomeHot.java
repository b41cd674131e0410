/*
 * Groups three ApiNewsList objects; each field holds a single ApiNewsList, not a collection, and
 * stays null until its setter is called.
 */
package com.evravex.app.bean;

import java.io.Serializable;

public class ApiHomeHot implements Serializable{
    private ApiNewsList newlist;
    private ApiNewsList videolist;
    private ApiNewsList studylist;

    public ApiNewsList getNewlist() {
        return newlist;
    }

    public void setNewlist(ApiNewsList newlist) {
        this.newlist = newlist;
    }

    public ApiNewsList getStudylist() {
        return studylist;
    }

    public void setStudylist(ApiNewsList studylist) {
        this.studylist = studylist;
    }

    public ApiNewsList getVideolist() {
        return videolist;
    }

    public void setVideolist(ApiNewsList videolist) {
        this.videolist = videolist;
    }
}
