/*
 * Serializable wrapper for an Integer-to-Integer shmap; serialization succeeds only if the map
 * object actually assigned is itself serializable.
 */
package com.fenriren.eduol.entity.mine;

import java.io.Serializable;
import java.util.Map;

public class APPSHARE implements Serializable {
    private Map<Integer, Integer> shmap;

    public Map<Integer, Integer> getShmap() {
        return shmap;
    }

    public void setShmap(Map<Integer, Integer> shmap) {
        this.shmap = shmap;
    }
}
