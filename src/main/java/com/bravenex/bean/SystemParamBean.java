/*
 * Holds one Integer videoDuration, which stays null until set, so reading it into an int needs a
 * null check.
 */
package com.bravenex.bean;

public class SystemParamBean {

    private Integer videoDuration;

    public Integer getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(Integer videoDuration) {
        this.videoDuration = videoDuration;
    }
}
