/*
 * Serializable state object holding five Integer-to-Integer maps, a secrenmap, a subid, a
 * quesIdTypessize and an Inforproblem, each with a getter and a setter. getSecrenmap returns
 * secrenmap when one was set, and otherwise merges the five maps into a new map.
 */
package com.fenriren.eduol.entity.testbank;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Filter implements Serializable {
    private Map<Integer, Integer> tidanMap;
    private Map<Integer, Integer> tiduoMap;
    private Map<Integer, Integer> tipanMap;
    private Map<Integer, Integer> tibuMap;
    private Map<Integer, Integer> tijianeMap;
    private Map<Integer, Integer> secrenmap;
    private Integer subid;
    private int quesIdTypessize;
    /**
     * Inforproblem is Serializable, so this field is written along with the Filter when the Filter
     * is serialized.
     */
    private Inforproblem inforprobm;

    public Map<Integer, Integer> getTidanMap() {
        return tidanMap;
    }

    public void setTidanMap(Map<Integer, Integer> tidanMap) {
        this.tidanMap = tidanMap;
    }

    public Map<Integer, Integer> getTiduoMap() {
        return tiduoMap;
    }

    public void setTiduoMap(Map<Integer, Integer> tiduoMap) {
        this.tiduoMap = tiduoMap;
    }

    public Map<Integer, Integer> getTipanMap() {
        return tipanMap;
    }

    public void setTipanMap(Map<Integer, Integer> tipanMap) {
        this.tipanMap = tipanMap;
    }

    public Map<Integer, Integer> getTibuMap() {
        return tibuMap;
    }

    public void setTibuMap(Map<Integer, Integer> tibuMap) {
        this.tibuMap = tibuMap;
    }

    public Map<Integer, Integer> getTijianeMap() {
        return tijianeMap;
    }

    public void setTijianeMap(Map<Integer, Integer> tijianeMap) {
        this.tijianeMap = tijianeMap;
    }

    public void setSecrenmap(Map<Integer, Integer> secrenmap) {
        this.secrenmap = secrenmap;
    }

    public Integer getSubid() {
        return subid;
    }

    public void setSubid(Integer subid) {
        this.subid = subid;
    }

    public int getQuesIdTypessize() {
        return quesIdTypessize;
    }

    public void setQuesIdTypessize(int quesIdTypessize) {
        this.quesIdTypessize = quesIdTypessize;
    }

    public Inforproblem getInforprobm() {
        return inforprobm;
    }

    public void setInforprobm(Inforproblem inforprobm) {
        this.inforprobm = inforprobm;
    }

    /**
     * With secrenmap null, each call builds a fresh LinkedHashMap from tidanMap, tiduoMap,
     * tipanMap, tibuMap and tijianeMap in that order, skipping nulls. On a duplicate key the later
     * map wins, while the key keeps its first position. Example: tidanMap {1=2} and tipanMap {1=5,
     * 3=4} give {1=5, 3=4}. The result is not stored, so edits to it do not reach this Filter, and
     * setSecrenmap(null) restores the merged view.
     */
    public Map<Integer, Integer> getSecrenmap() {
        if (secrenmap == null) {
            Map<Integer, Integer> all = new LinkedHashMap<>();
            for (Map<Integer, Integer> m : new Map[]{tidanMap, tiduoMap, tipanMap, tibuMap, tijianeMap}) {
                if (m != null) all.putAll(m);
            }
            return all;
        }
        return secrenmap;
    }
}
