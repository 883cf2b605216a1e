/*
 * Title, profit and description are public fields, while time can only be read, through getTime,
 * as there is no setter.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

public class ProfitEntity {
    public String title;
    public float profit;
    public String description;
    private String time;

    public String getTime() {
        return time;
    }
}
