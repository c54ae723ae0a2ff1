// Stand-in for MPAndroidChart 3.0.x's x axis. The stand-in chart draws it along the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }
}
