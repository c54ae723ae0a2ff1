// Stand-in for MPAndroidChart 3.0.x's legend: the data sets' colours and labels under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
