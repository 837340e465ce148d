/*
 * Serializable data holder for one order record: buyer account and phone, the course, start and
 * end time strings, price, configuration text, percentages, video watch times, plus lists of
 * courses, course ids and item ids. Accessors read and write fields directly with no checks, but
 * several getters stand in a default for null. getEtime returns an empty string without touching
 * the field. getId, getConfig, getXyid and getXyisdo write their default back into the field, so
 * reading one of them changes the object's state.
 */
package com.fenriren.eduol.entity.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetial implements Serializable {
    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3900394381665182030L;
    private Integer id;

    private String account;

    private Integer courseId;

    private String phone;

    private String btime;

    private String kcName;

    private String etime;

    private Integer orderID;

    private Integer price;

    private String config;

    private Integer xyid;

    private Integer xyisdo;

    private Integer state;

    /**
     * A boxed Boolean, so it may be null; unboxing it in a condition without a check throws
     * NullPointerException.
     */
    private Boolean isBalance;

    private Integer baseMoney;

    private Double currentPercent;

    private Double upPercent;

    private Integer isAutoCount;

    private Integer totalVideoTime;

    private Integer watchedTime;

    private String idCard;

    private String examDate;

    /**
     * Starts as an empty list so getCourses is non-null on a new object, but setCourses stores
     * whatever it is given, including null.
     */
    private List<Course> courses =new ArrayList<>(0);

    /**
     * Defaults to 0.0 rather than null, unlike the other percentage fields.
     */
    private Double xkwMoneyPercent=0D;

    /**
     * Separate from kcName: the two field names differ only in case, so getKcname/setKcname and
     * getKcName/setKcName read and write two different values.
     */
    private String kcname;
    private String bigPicUrl;

    private Integer itemsId;
    private String picUrl;

    /**
     * The array setters store the caller's array itself, so later changes to that array through
     * either reference are seen by this object.
     */
    private Integer[] courseIdList;

    private Integer count;

    private int[] itemIdList;

    /**
     * Primitive, so it reads 0 when never set and cannot express absence.
     */
    private int remainDays;

    private String itemConfig;

    /**
     * Maps a null end time to an empty string on read only; the field itself stays null.
     */
    public String getEtime() {
        return etime == null ? "" : etime;
    }



    public String getItemConfig() {
        return itemConfig;
    }

    public void setItemConfig(String itemConfig) {
        this.itemConfig = itemConfig;
    }

    public Double getXkwMoneyPercent() {
        return xkwMoneyPercent;
    }

    public void setXkwMoneyPercent(Double xkwMoneyPercent) {
        this.xkwMoneyPercent = xkwMoneyPercent;
    }



    public int getRemainDays() {
        return remainDays;
    }

    public void setRemainDays(int remainDays) {
        this.remainDays = remainDays;
    }

    public int[] getItemIdList() {
        return itemIdList;
    }

    public void setItemIdList(int[] itemIdList) {
        this.itemIdList = itemIdList;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer[] getCourseIdList() {
        return courseIdList;
    }

    public void setCourseIdList(Integer[] courseIdList) {
        this.courseIdList = courseIdList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Integer getItemsId() {
        return itemsId;
    }

    public void setItemsId(Integer itemsId) {
        this.itemsId = itemsId;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    private String fullName;

    public Boolean getIsBalance() {
        return isBalance;
    }

    public void setIsBalance(Boolean isBalance) {
        this.isBalance = isBalance;
    }

    public Integer getBaseMoney() {
        return baseMoney;
    }

    public void setBaseMoney(Integer baseMoney) {
        this.baseMoney = baseMoney;
    }

    public Double getCurrentPercent() {
        return currentPercent;
    }

    public void setCurrentPercent(Double currentPercent) {
        this.currentPercent = currentPercent;
    }

    public Double getUpPercent() {
        return upPercent;
    }

    public void setUpPercent(Double upPercent) {
        this.upPercent = upPercent;
    }

    public Integer getIsAutoCount() {
        return isAutoCount;
    }

    public void setIsAutoCount(Integer isAutoCount) {
        this.isAutoCount = isAutoCount;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getKcName() {
        return kcName;
    }

    public void setKcName(String kcName) {
        this.kcName = kcName;
    }

    /**
     * Lazily fills a null id with 0 and keeps it, so after the first call the field is 0 rather
     * than null, which also changes what serialization writes.
     */
    public Integer getId() {
        if (id == null) {
            id = 0;
        }
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public Integer getOrderID() {
        return orderID;
    }

    public void setOrderID(Integer orderID) {
        this.orderID = orderID;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getConfig() {
        // Same lazy default as getId: a null config becomes an empty string stored in the field.
        if (config == null) {
            config = "";
        }
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    /**
     * This getter and getXyisdo below follow the same rule, turning null into a stored 0 on first
     * read.
     */
    public Integer getXyid() {
        if (xyid == null) {
            xyid = 0;
        }
        return xyid;
    }

    public void setXyid(Integer xyid) {
        this.xyid = xyid;
    }

    public Integer getXyisdo() {
        if (xyisdo == null) {
            xyisdo = 0;
        }
        return xyisdo;
    }

    public void setXyisdo(Integer xyisdo) {
        this.xyisdo = xyisdo;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getTotalVideoTime() {
        return totalVideoTime;
    }

    public void setTotalVideoTime(Integer totalVideoTime) {
        this.totalVideoTime = totalVideoTime;
    }

    public Integer getWatchedTime() {
        return watchedTime;
    }

    public void setWatchedTime(Integer watchedTime) {
        this.watchedTime = watchedTime;
    }
}
