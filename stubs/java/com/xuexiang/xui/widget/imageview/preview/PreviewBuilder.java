// Small stand-in replacement for XUI (com.xuexiang.xui) written for this project, which no registry serves here.
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.content.Intent;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import java.util.ArrayList;
import java.util.List;

/** Opens PreviewActivity on a list of images. */
public final class PreviewBuilder {

    public enum IndicatorType { Number }

    private final Activity activity;
    private final ArrayList<String> urls = new ArrayList<>();
    private int index;

    private PreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    public <T extends IPreviewInfo> PreviewBuilder setImgs(List<T> imgs) {
        urls.clear();
        for (T info : imgs) urls.add(info.getUrl());
        return this;
    }

    public PreviewBuilder setCurrentIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * The type is ignored: the activity always shows a number counter, while XUI also offers a dot
     * indicator.
     */
    public PreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putStringArrayListExtra(PreviewActivity.KEY_URLS, urls);
        intent.putExtra(PreviewActivity.KEY_INDEX, index);
        activity.startActivity(intent);
    }
}
