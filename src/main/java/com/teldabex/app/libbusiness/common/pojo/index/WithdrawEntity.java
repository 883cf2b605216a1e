/*
 * Amount and description are public fields; time can only be read, through getTime.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

public class WithdrawEntity {
    public float amount;
    public String description;
    private String time;

    public String getTime() {
        return time;
    }
}
