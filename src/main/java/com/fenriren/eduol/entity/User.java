/*
 * Serializable account profile that pairs login and contact strings with a balance, a VIP flag, a
 * ranking, an OrderDetial and a list of UserColligationScore. Java serialization of a User also
 * writes orderDetial and every list element, so those types must be Serializable or writeObject
 * throws NotSerializableException. Only nickName, qq, xkwMoney and userColligationScores can be
 * changed through setters.
 */
package com.fenriren.eduol.entity;

import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.entity.mine.UserColligationScore;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    private Integer id;
    private String account;
    private String password;
    private String phone;
    private String nickName;
    private String qq;
    private String email;
    private String fullName;
    private String idCard;
    private String wxImgUrl;
    private String bigImageUrl;
    private String smalImageUrl;
    private Integer xkwMoney;
    /**
     * A primitive int, so an absent value reads as 0, whereas the boxed fields around it read as
     * null.
     */
    private int ifVip;
    private Integer ranking;
    private OrderDetial orderDetial;
    /**
     * Null until it is set, and the getter hands back whatever list was last assigned.
     */
    private List<UserColligationScore> userColligationScores;

    public Integer getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getWxImgUrl() {
        return wxImgUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getSmalImageUrl() {
        return smalImageUrl;
    }

    public Integer getXkwMoney() {
        return xkwMoney;
    }

    public void setXkwMoney(Integer xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    public int getIfVip() {
        return ifVip;
    }

    public Integer getRanking() {
        return ranking;
    }

    public OrderDetial getOrderDetial() {
        return orderDetial;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this User.
     */
    public List<UserColligationScore> getUserColligationScores() {
        return userColligationScores;
    }

    public void setUserColligationScores(List<UserColligationScore> userColligationScores) {
        this.userColligationScores = userColligationScores;
    }
}
