/*
 * Serializable holder of one nickName string, exposed by a getter only.
 */
package com.fenriren.eduol.entity.other;

import java.io.Serializable;

public class Teacher implements Serializable {
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
