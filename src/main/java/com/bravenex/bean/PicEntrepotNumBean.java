/*
 * Holds two counts with getters and setters; both are primitive ints, so each reads 0 when the
 * reply leaves it out.
 */
package com.bravenex.bean;

/**
 * Number of pictures and videos waiting in the backup store (GET picture/reserve/number).
 */
public class PicEntrepotNumBean {

    private int pictureCount;
    private int videoCount;

    public int getPictureCount() {
        return pictureCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
}
