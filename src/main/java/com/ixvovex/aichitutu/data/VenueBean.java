/*
 * Serializable venue record. Public string fields sit beside a private image list that is exposed
 * only through a getter, and each ImageBean holds one imageUrl. Both the list and its URLs have
 * getters but no setters.
 */
package com.ixvovex.aichitutu.data;

import java.io.Serializable;
import java.util.List;

public class VenueBean implements Serializable {
    public String stadiumName;
    public String stadiumItemName;
    public String contactName;
    public String telephone;
    public String province;
    public String address;
    private List<ImageBean> imageList;

    public List<ImageBean> getImageList() {
        return imageList;
    }

    public static class ImageBean implements Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
