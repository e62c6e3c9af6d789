/*
 * Adapts one URL to IPreviewInfo; the URL is fixed at construction and returned unchanged.
 */
package com.ixvovex.aichitutu.data;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

public class ImageViewInfo implements IPreviewInfo {
    private final String url;

    public ImageViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
