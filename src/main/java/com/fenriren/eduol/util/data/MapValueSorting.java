package com.fenriren.eduol.util.data;

import java.util.Comparator;
import java.util.Map;

public class MapValueSorting implements Comparator<Integer> {
    Map<Integer, Integer> base;

    public MapValueSorting(Map<Integer, Integer> base) {
        this.base = base;
    }
    @Override
    public int compare(Integer lh, Integer rh) {
        // Both keys must be in base, or unboxing null throws. Equal values are ordered by key.
        int byValue = Integer.compare(base.get(lh), base.get(rh));
        if (byValue != 0) {
            return byValue;
        } else {
            return lh.compareTo(rh);
        }
    }
}
