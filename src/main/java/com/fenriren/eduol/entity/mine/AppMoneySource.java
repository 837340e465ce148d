/*
 * Plain serializable record of an action: its id, action name, xkwMoney amount, memo and state.
 * The fields are exposed only through getters and setters, with no checks or conversions.
 */
package com.fenriren.eduol.entity.mine;

import java.io.Serializable;

public class AppMoneySource implements Serializable {
    /**
     * Fixed serial version, so serialized instances stay readable across builds as long as the
     * field set is not changed.
     */
    private static final long serialVersionUID = 7684816380214216410L;

    private Integer id;
    private String actionName;
    private Integer xkwMoney;
    private String memo;
    private Integer state;


    public Integer getId() {
        return id;
    }

    public String getActionName() {
        return actionName;
    }

    public Integer getXkwMoney() {
        return xkwMoney;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getState() {
        return state;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setXkwMoney(Integer xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
