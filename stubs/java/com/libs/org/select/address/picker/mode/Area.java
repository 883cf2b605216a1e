// Stand-in for the address picker library: one province, city or county, with what lies below it.
package com.libs.org.select.address.picker.mode;

import java.util.List;

public class Area {
    private String areaId;
    private String areaName;
    private List<Area> children;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<Area> getChildren() {
        return children;
    }
}
