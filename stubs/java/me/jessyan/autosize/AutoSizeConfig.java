// Stand-in for AndroidAutoSize's configuration (screen-density adaptation): the switches the app sets; no
// density is changed.
package me.jessyan.autosize;

public class AutoSizeConfig {

    private static final AutoSizeConfig sInstance = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return sInstance;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        return this;
    }

    public AutoSizeConfig setLog(boolean log) {
        return this;
    }
}
