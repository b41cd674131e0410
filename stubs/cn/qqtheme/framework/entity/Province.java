/*
 * Stand-in for AndroidPicker's Province (not served by any registry): a province by its name.
 */
package cn.qqtheme.framework.entity;

public class Province {
    private String areaName;

    public Province(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
