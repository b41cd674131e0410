/*
 * Stand-in for AndroidPicker's City (not served by any registry): a city by its name.
 */
package cn.qqtheme.framework.entity;

public class City {
    private String areaName;

    public City(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
