package com.dralaro.utils.loctionpic;

import java.io.Serializable;

/**
 * 本地图片
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Absolute path of the local image file. */
    public String imagePath;

    public ImageItem() {
    }

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }
}
