package com.alrarel.changan.ui.main.model;

/**
 * A city of the city chooser: its name, the name's pinyin and the backend's cityID.
 */
public class City {
    private String name;
    private String pinyin;
    private String cityID;

    public City(String name, String pinyin, String cityID) {
        this.name = name;
        this.pinyin = pinyin;
        this.cityID = cityID;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCityID() {
        return cityID;
    }
}
