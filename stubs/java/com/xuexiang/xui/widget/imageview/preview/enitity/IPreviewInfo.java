// Small stand-in replacement for XUI (com.xuexiang.xui) written for this project, which no registry serves here.
package com.xuexiang.xui.widget.imageview.preview.enitity;

/** An image that PreviewBuilder can show. */
public interface IPreviewInfo {
    String getUrl();
}
