/*
 * Key-value row of SYS_CONFIG, read and written by SysConfigDao. Because key is the primary key, a
 * plain insert of a second value under the same key fails, and value may be null.
 */
package com.galreria.xiaoqu.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A stored configuration value (table SYS_CONFIG), looked up by key.
 */
@Entity
public class SysConfig {
    @Id
    private String key;
    private String value;

    public SysConfig(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public SysConfig() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
