/*
 * Serializable description of one course offering shown on a home screen: names, pictures, prices,
 * validity, state flags, teachers and an optional exercise record. Most String getters return an
 * empty string in place of null, and getTeachers returns an empty list, so readers need no null
 * checks there. Prices come in two layers: getPrice and getDisPrice prefer newPrice and
 * newDisPrice when those are set and fall back to price and disPrice otherwise, while the setters
 * only write the base values. ItemExercise is a nested record of exercise counts and times
 * attached through its own getter and setter.
 */
package com.fenriren.eduol.entity.home;

import com.fenriren.eduol.entity.other.Teacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeVideoBean implements Serializable {
    private int banxingType;
    private String banxingTypeName;
    private String bigPicUrl;
    private int bxid;
    private String config;
    private int courseId;
    private String description;
    private String disInfo;
    /**
     * disPrice and price hold base values; read them through getDisPrice and getPrice, which may
     * return the override instead.
     */
    private int disPrice;
    private String endTime;
    private String features;
    private int id;
    private String itemContent;
    private int kcValid;
    private String kcname;
    private String label;
    private String learnContent;
    private int number;
    private int orderIndex;
    private String picUrl;
    private int price;
    private String scoreCustom;
    private int soreState;
    private int state;
    private int type;
    /**
     * Primitive fields such as this one default to 0 or 0.0 when never set, so an absent value
     * cannot be told apart from zero.
     */
    private double xkwMoneyPercent;

    private int ckItemState;

    private List<Teacher> teachers;
    private int keshi;
    private int commentState;
    /**
     * Override prices: when non-null they replace price and disPrice in the getters; null means
     * use the base value.
     */
    private Integer newPrice;
    private Integer newDisPrice;
    private ItemExercise itemExercise;

    public int getCkItemState() {
        return ckItemState;
    }

    public void setCkItemState(int ckItemState) {
        this.ckItemState = ckItemState;
    }

    public int getNumber() {
        return number;
    }

    public int getCommentState() {
        return commentState;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Integer getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(Integer newPrice) {
        this.newPrice = newPrice;
    }

    public Integer getNewDisPrice() {
        return newDisPrice;
    }

    public void setNewDisPrice(Integer newDisPrice) {
        this.newDisPrice = newDisPrice;
    }

    public int getKeshi() {
        return keshi;
    }

    public void setKeshi(int keshi) {
        this.keshi = keshi;
    }

    /**
     * Like most String getters here, returns an empty string for null without changing the field.
     */
    public String getBanxingTypeName() {
        return banxingTypeName == null ? "" : banxingTypeName;
    }

    public void setBanxingTypeName(String banxingTypeName) {
        this.banxingTypeName = banxingTypeName;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing HomeVideoBean,
     * must be created from one (outer.new ItemExercise()), and serializing an ItemExercise also
     * serializes that outer bean.
     */
    public class ItemExercise implements Serializable {
        private Integer id;

        private Integer bargainStatus;

        private String exerciseTime;

        private Integer itemNum;

        private String start_time;
        private Integer receiveNum;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getBargainStatus() {
            return bargainStatus;
        }

        public void setBargainStatus(Integer bargainStatus) {
            this.bargainStatus = bargainStatus;
        }

        public String getExerciseTime() {
            return exerciseTime;
        }

        public void setExerciseTime(String exerciseTime) {
            this.exerciseTime = exerciseTime;
        }

        public Integer getItemNum() {
            return itemNum;
        }

        public void setItemNum(Integer itemNum) {
            this.itemNum = itemNum;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public Integer getReceiveNum() {
            return receiveNum;
        }

        public void setReceiveNum(Integer receiveNum) {
            this.receiveNum = receiveNum;
        }
    }

    /**
     * Unlike teachers, returns null when no exercise record was set.
     */
    public ItemExercise getItemExercise() {
        return itemExercise;
    }

    public void setItemExercise(ItemExercise itemExercise) {
        this.itemExercise = itemExercise;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns a new empty list when teachers is null without storing it, so items added to that
     * returned list are lost; setTeachers is the way to attach teachers.
     */
    public List<Teacher> getTeachers() {
        if (teachers == null) {
            return new ArrayList<>();
        }
        return teachers;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }

    public int getBanxingType() {
        return banxingType;
    }

    public void setBanxingType(int banxingType) {
        this.banxingType = banxingType;
    }

    public String getBigPicUrl() {
        return bigPicUrl == null ? "" : bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public int getBxid() {
        return bxid;
    }

    public void setBxid(int bxid) {
        this.bxid = bxid;
    }

    public String getConfig() {
        return config == null ? "" : config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisInfo() {
        return disInfo == null ? "" : disInfo;
    }

    public void setDisInfo(String disInfo) {
        this.disInfo = disInfo;
    }

    /**
     * Example: disPrice 200 with newDisPrice 150 gives 150; with newDisPrice null it gives 200.
     * Unboxing is reached only after the null check.
     */
    public int getDisPrice() {
        return newDisPrice != null ? newDisPrice : disPrice;
    }

    /**
     * Writes only the base value, so while newDisPrice is set this has no visible effect on
     * getDisPrice.
     */
    public void setDisPrice(int disPrice) {
        this.disPrice = disPrice;
    }

    public String getFeatures() {
        return features == null ? "" : features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemContent() {
        return itemContent == null ? "" : itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public int getKcValid() {
        return kcValid;
    }

    public void setKcValid(int kcValid) {
        this.kcValid = kcValid;
    }

    public String getKcname() {
        return kcname == null ? "" : kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLearnContent() {
        return learnContent == null ? "" : learnContent;
    }

    public void setLearnContent(String learnContent) {
        this.learnContent = learnContent;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getPicUrl() {
        return picUrl == null ? "" : picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Same rule as getDisPrice: price 100 with newPrice 80 reads 80, and with newPrice null reads
     * 100.
     */
    public int getPrice() {
        return newPrice != null ? newPrice : price;
    }

    /**
     * Also has no visible effect on getPrice while newPrice is non-null.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getScoreCustom() {
        return scoreCustom == null ? "" : scoreCustom;
    }

    public void setScoreCustom(String scoreCustom) {
        this.scoreCustom = scoreCustom;
    }

    public int getSoreState() {
        return soreState;
    }

    public void setSoreState(int soreState) {
        this.soreState = soreState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getXkwMoneyPercent() {
        return xkwMoneyPercent;
    }

    public void setXkwMoneyPercent(double xkwMoneyPercent) {
        this.xkwMoneyPercent = xkwMoneyPercent;
    }
}
