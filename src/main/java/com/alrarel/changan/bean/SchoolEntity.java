/*
 * A mutable, serializable record of one school or organisation. It holds province, city and
 * district IDs, an address and contact details, status and type codes, and the creator and editor
 * IDs, all as Strings, plus creation and edit times as primitive longs. Every member is a private
 * field with a plain getter and setter. None of them validates, trims, copies or converts its
 * value. Callers must therefore supply codes such as itemStat and type in the exact string form
 * the field comments list.
 */
package com.alrarel.changan.bean;

import java.io.Serializable;

/**
 * The fields are declared at the top, except phone, which sits between its own accessors further
 * down; where a field is declared has no effect on behaviour.
 */
public class SchoolEntity implements Serializable {
    /**
     * 创建人ID
     */
    private String createuserID;
    /**
     * 状态： 0：有效，1：无效
     */
    private String itemStat;
    /**
     * 省份ID
     */
    private String provinceID;
    /**
     * 学校名称
     */
    private String schoolName;
    /**
     * 备注
     */
    private String remark;
    /**
     * 市ID
     */
    private String cityID;
    /**
     * 类型： 0： 大中专，1，企事业单位，2，初高中
     */
    private String type;
    /**
     * 联系人
     */
    private String contacts;
    /**
     * 内容
     */
    private String content;
    /**
     * 学校地址
     */
    private String address;
    /**
     * 区ID
     */
    private String districtID;
    /**
     * 创建时间
     */
    private long tscreate;
    /**
     * 邮编
     */
    private String zipCode;
    /**
     * 编辑人ID
     */
    private String edituserID;
    /**
     * 学校ID
     */
    private String schoolID;
    /**
     * 序列号
     */
    private String serialNum;
    /**
     * 编辑时间
     */
    private long tsedit;
    /**
     * brief (简介) has no field comment of its own, but it is reached through getBrief and setBrief
     * at the end of the class like every other field.
     */
    private String brief;

    /**
     * tscreate is a primitive long, so an entity whose creation time was never set reports 0
     * rather than null, unlike the String fields.
     */
    public void setTscreate(long tscreate) {
        this.tscreate = tscreate;
    }

    /**
     * Returns the stored value unchanged; callers cannot tell "never set" apart from an explicit
     * 0.
     */
    public long getTscreate() {
        return tscreate;
    }

    /**
     * 设置：电话
     */
    public void setPhone(String phone) {
        // phone starts as null like the other String fields and takes any string, with no format
        // check.
        this.phone = phone;
    }

    /**
     * 获取：电话
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 电话
     */
    private String phone;

    /**
     * 设置：省份ID
     */
    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    /**
     * 获取：省份ID
     */
    public String getProvinceID() {
        return provinceID;
    }

    /**
     * 设置：学校名称
     */
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * 获取：学校名称
     */
    public String getSchoolName() {
        return schoolName;
    }

    /**
     * 设置：备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取：备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置：市ID
     */
    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    /**
     * 获取：市ID
     */
    public String getCityID() {
        return cityID;
    }

    /**
     * 设置：类型： 0： 大中专，1，企事业单位，2，初高中
     */
    public void setType(String type) {
        // Stores the raw code as given; a value other than "0", "1" or "2" is accepted as is, so
        // code that maps it to a label must handle unknown codes.
        this.type = type;
    }

    /**
     * 获取：类型： 0： 大中专，1，企事业单位，2，初高中
     */
    public String getType() {
        return type;
    }

    /**
     * 设置：联系人
     */
    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    /**
     * 获取：联系人
     */
    public String getContacts() {
        return contacts;
    }

    /**
     * 设置：内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取：内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置：创建人ID
     */
    public void setCreateuserID(String createuserID) {
        this.createuserID = createuserID;
    }

    /**
     * 获取：创建人ID
     */
    public String getCreateuserID() {
        return createuserID;
    }

    /**
     * 设置：学校地址
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 获取：学校地址
     */
    public String getAddress() {
        return address;
    }

    /**
     * 设置：区ID
     */
    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    /**
     * 获取：区ID
     */
    public String getDistrictID() {
        return districtID;
    }

    /**
     * 设置：邮编
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * 获取：邮编
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * 设置：学校ID
     */
    public void setSchoolID(String schoolID) {
        // The class has no equals or hashCode override, so two instances with the same schoolID
        // are still distinct objects in sets and maps.
        this.schoolID = schoolID;
    }

    /**
     * 获取：学校ID
     */
    public String getSchoolID() {
        return schoolID;
    }

    /**
     * 设置：状态： 0：有效，1：无效
     */
    public void setItemStat(String itemStat) {
        // The status is a String, so checks must compare with "0" or "1" by string equality, not
        // numerically; for example, setItemStat("0") marks the entry valid.
        this.itemStat = itemStat;
    }

    /**
     * 获取：状态： 0：有效，1：无效
     */
    public String getItemStat() {
        return itemStat;
    }

    /**
     * 设置：编辑时间
     */
    public void setTsedit(long tsedit) {
        // Like tscreate, tsedit defaults to 0 when never set, and nothing here checks it against
        // tscreate.
        this.tsedit = tsedit;
    }

    /**
     * 获取：编辑时间
     */
    public long getTsedit() {
        return tsedit;
    }

    /**
     * 设置：编辑人ID
     */
    public void setEdituserID(String edituserID) {
        this.edituserID = edituserID;
    }

    /**
     * 获取：编辑人ID
     */
    public String getEdituserID() {
        return edituserID;
    }

    /**
     * 设置：序列号
     */
    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    /**
     * 获取：序列号
     */
    public String getSerialNum() {
        return serialNum;
    }

    /**
     * 设置：简介
     */
    public void setBrief(String brief) {
        this.brief = brief;
    }

    /**
     * 获取：简介
     */
    public String getBrief() {
        return brief;
    }
}
