/*
 * A serializable student profile: name, phone, student number, school, grade, class, major, a
 * degree code, and a province, city and district location with a street address. Every field is a
 * private String with a matching getter and setter that store and return it unchanged. Nothing
 * here trims, validates or null-checks a value, so required-field and format checks must happen
 * before the object is filled or used.
 */
package com.alrarel.changan.bean.questBean;

import java.io.Serializable;

public class StudentQuest implements Serializable {
    /**
     详细地址
     */
    private String address;
    
    /**
     所在城市ID
     */
    private String cityID;
    
    /**
     班级
     */
    private String classes;
    
    /**
     学历:参考字典存放值
     */
    private String degree;
    
    /**
     所在区县ID
     */
    private String districtID;
    
    /**
     年级
     */
    private String grade;
    
    /**
     专业
     */
    private String major;
    
    /**
     手机号
     */
    private String phone;
    
    /**
     所在省份ID
     */
    private String provinceID;
    
    /**
     学校ID
     */
    private String schoolID;
    
    /**
     学号
     */
    private String schoolNum;
    
    /**
     姓名
     */
    private String trueName;

    /**
     * 设置：详细地址
     */
    public void setAddress(String address) {
        // The street address is free text; the region is carried separately by the provinceID,
        // cityID and districtID fields.
        this.address = address;
    }
    /**
     * 获取：详细地址
     */
    public String getAddress() {
        return address;
    }

    /**
     * 设置：所在城市ID
     */
    public void setCityID(String cityID) {
        // cityID, provinceID and districtID together form a three-level region, but nothing here
        // checks that the city lies within the province or the district within the city.
        this.cityID = cityID;
    }
    /**
     * 获取：所在城市ID
     */
    public String getCityID() {
        return cityID;
    }

    /**
     * 设置：班级
     */
    public void setClasses(String classes) {
        this.classes = classes;
    }
    /**
     * 获取：班级
     */
    public String getClasses() {
        return classes;
    }

    /**
     * 设置：学历:参考字典存放值
     */
    public void setDegree(String degree) {
        // Stores a dictionary code rather than a display label, so showing it to a user needs a
        // lookup outside this class.
        this.degree = degree;
    }
    /**
     * 获取：学历:参考字典存放值
     */
    public String getDegree() {
        return degree;
    }

    /**
     * 设置：所在区县ID
     */
    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }
    /**
     * 获取：所在区县ID
     */
    public String getDistrictID() {
        return districtID;
    }

    /**
     * 设置：年级
     */
    public void setGrade(String grade) {
        this.grade = grade;
    }
    /**
     * 获取：年级
     */
    public String getGrade() {
        return grade;
    }

    /**
     * 设置：专业
     */
    public void setMajor(String major) {
        this.major = major;
    }
    /**
     * 获取：专业
     */
    public String getMajor() {
        return major;
    }

    /**
     * 设置：手机号
     */
    public void setPhone(String phone) {
        // Keeping the phone as a String lets leading zeros or a plus sign survive; no length or
        // digit check is applied.
        this.phone = phone;
    }
    /**
     * 获取：手机号
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 设置：所在省份ID
     */
    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }
    /**
     * 获取：所在省份ID
     */
    public String getProvinceID() {
        return provinceID;
    }

    /**
     * 设置：学校ID
     */
    public void setSchoolID(String schoolID) {
        // schoolID identifies the school, while schoolNum is the student's own number there, so
        // the two must not be swapped when the object is filled.
        this.schoolID = schoolID;
    }
    /**
     * 获取：学校ID
     */
    public String getSchoolID() {
        return schoolID;
    }

    /**
     * 设置：学号
     */
    public void setSchoolNum(String schoolNum) {
        // Any string is accepted here, including empty or null; uniqueness within a school is not
        // checked.
        this.schoolNum = schoolNum;
    }
    /**
     * 获取：学号
     */
    public String getSchoolNum() {
        return schoolNum;
    }

    /**
     * 设置：姓名
     */
    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
    /**
     * 获取：姓名
     */
    public String getTrueName() {
        return trueName;
    }
}
