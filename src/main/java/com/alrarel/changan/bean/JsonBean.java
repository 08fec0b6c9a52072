/*
 * A three-level tree of a province, its cities and their districts, each node an id and a name.
 * Only the province gives its name back, through getPickerViewText and toString; the city and
 * district names can be set but have no getter.
 */
package com.alrarel.changan.bean;

import java.util.List;

/**
 * A province of the city picker, with its cities and their districts.
 */
public class JsonBean {
    private String id;
    private String name;
    private List<CityBean> cityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * The text a picker shows for this province; it is the same name toString returns.
     */
    public String getPickerViewText() {
        return name;
    }

    /**
     * Returns name, which is null if setName was never called.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * A city of the province, with its districts in area.
     */
    public static class CityBean {
        private String id;
        private String name;
        private List<AreaBean> area;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }

        /**
         * A district; only its id can be read back.
         */
        public static class AreaBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
