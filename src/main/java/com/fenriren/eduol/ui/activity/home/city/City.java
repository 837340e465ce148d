/*
 * Mutable city entry of name, pinyin, id and type, filled by the one constructor and changeable
 * through setters; no value is checked, so null names and any int type are kept as given.
 */
package com.fenriren.eduol.ui.activity.home.city;

public class City {
    private String name;
    private String pinyin;
    private int id;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public City(String name, String pinyin, int id, int type) {
        this.name = name;
        this.pinyin = pinyin;
        this.id = id;
        this.type = type;
    }
}
