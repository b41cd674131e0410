/*
 * Stand-in for AndroidPicker's County (not served by any registry): a county by its name.
 */
package cn.qqtheme.framework.entity;

public class County {
    private String areaName;

    public County(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
