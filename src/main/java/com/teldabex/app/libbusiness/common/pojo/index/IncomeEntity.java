/*
 * Public fields only for one income row, with the income held as a float.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

public class IncomeEntity {
    public String storeName;
    public String time;
    public String hour;
    public float income;
    public String type;
}
