/*
 * Serializable holder of booMap. Because the map is typed as LinkedHashMap, iteration follows
 * insertion order, and the setter accepts no other Map type at compile time.
 */
package com.fenriren.eduol.entity.other;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class Bookmarks implements Serializable {
    private LinkedHashMap<Integer, Integer> booMap;

    public LinkedHashMap<Integer, Integer> getBooMap() {
        return booMap;
    }

    public void setBooMap(LinkedHashMap<Integer, Integer> booMap) {
        this.booMap = booMap;
    }
}
