/*
 * Four public string fields and no methods, for one member row.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

public class MemberEntity {
    public String title;
    public String typeDes;
    public String registerTime;
    public String description;
}
