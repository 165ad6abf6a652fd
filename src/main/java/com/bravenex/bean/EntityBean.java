/*
 * A plain holder for two image paths, with getters and setters and no logic; each stays null until
 * it is set or parsed from a reply.
 */
package com.bravenex.bean;

import java.io.Serializable;

/**
 * One entity (实物). Serializable because EntityListBean and PublisherListBean hold it in their
 * serializable lists. img and infoImg are paths relative to ComponentsClient.picHost.
 */
public class EntityBean implements Serializable {

    private String img;
    private String infoImg;

    public String getImg() {
        return img;
    }

    public String getInfoImg() {
        return infoImg;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInfoImg(String infoImg) {
        this.infoImg = infoImg;
    }
}
