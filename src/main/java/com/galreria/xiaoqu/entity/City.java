package com.galreria.xiaoqu.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A city of the city list (table CITY): its code, its name and the pinyin the list is sorted and
 * grouped by.
 */
@Entity
public class City {
    @Id
    private String cityCode;
    private String cityName;
    private String pinyin;

    public City(String cityCode, String cityName, String pinyin) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.pinyin = pinyin;
    }

    public City() {
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
