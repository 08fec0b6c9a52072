package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A city and one of its districts, with their ids.
 */
public class AreaLocationTable implements Serializable {
    @Expose public String city;
    @Expose public String cityID;
    @Expose public String district;
    @Expose public String districtID;
}
