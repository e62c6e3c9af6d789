/*
 * Wraps one SpecialData.ContentBean so that SpecialAdapter binds it with PhotoItemViewBinder.
 */
package com.ixvovex.aichitutu.data;

public class PhotoItem {
    public SpecialData.ContentBean data;
}
