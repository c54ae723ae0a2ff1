// Stand-in for Umeng share's web card, accepted for a share that goes nowhere.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
    }
}
