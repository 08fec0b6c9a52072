/*
 * One row of a district list: province, city and district, each as an id and a name. The class has
 * getters only, and nothing in it assigns the fields.
 */
package com.alrarel.changan.bean;

import java.io.Serializable;

/**
 * One district of an open city, with its city and province.
 */
public class CityEntity implements Serializable {
    private String provinceID;
    private String province;
    private String cityID;
    private String city;
    private String districtID;
    private String district;

    public String getProvinceID() {
        return provinceID;
    }

    public String getProvince() {
        return province;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCity() {
        return city;
    }

    public String getDistrictID() {
        return districtID;
    }

    public String getDistrict() {
        return district;
    }
}
