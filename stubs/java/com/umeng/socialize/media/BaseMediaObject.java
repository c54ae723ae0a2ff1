// Stand-in for Umeng share's media base: title, description and thumbnail, accepted for a share that goes nowhere.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
