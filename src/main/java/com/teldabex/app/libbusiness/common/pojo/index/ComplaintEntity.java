/*
 * Holds one complaint record as public fields, with no methods of its own.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

public class ComplaintEntity {
    public long id;
    public String userName;
    public String store;
    public String time;
    public String data;
}
