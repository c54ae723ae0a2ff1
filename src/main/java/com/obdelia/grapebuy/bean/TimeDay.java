/*
 * Holds a time string and its detail string, and both can pass through Java serialization.
 */
package com.obdelia.grapebuy.bean;

import java.io.Serializable;

public class TimeDay implements Serializable{
    public String time;
    public String timeDetails;

    /**
     * Prints the label "WeekDay" and joins the fields with no separator, so time "Mon" and
     * timeDetails "9:00" give WeekDay{time='Mon'timeDetails='9:00'}.
     */
    @Override
    public String toString() {
        return "WeekDay{" +
                "time='" + time + '\'' +
                "timeDetails='" + timeDetails + '\'' +
                '}';
    }
}
