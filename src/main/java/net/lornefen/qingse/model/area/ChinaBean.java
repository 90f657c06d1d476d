/*
 * Data holder for one province: its name and a list of cities, each city with its own name and a
 * list of area names as plain strings.
 */
package net.lornefen.qingse.model.area;

import java.util.List;

/**
 * One province of assets/area.json: {name, city: [{name, area: [..]}]}.
 */
public class ChinaBean {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * The getter is named getCityList while the field is named city. It returns the stored list
     * itself, or null if the field was never filled.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * Text the area picker shows for the province.
     */
    public String getPickerViewText() {
        return name;
    }

    /**
     * A static nested class, so city objects can be created without an enclosing ChinaBean.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
