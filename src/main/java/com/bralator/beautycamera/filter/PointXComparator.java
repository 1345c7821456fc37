/*
 * Comparator that orders PointF objects by ascending x coordinate and treats equal x values as
 * equal.
 */
package com.bralator.beautycamera.filter;

import android.graphics.PointF;

import java.util.Comparator;

final class PointXComparator implements Comparator {

    final LookupFilter owner;

    PointXComparator(LookupFilter owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        PointF point1 = (PointF) arg0;
        PointF point2 = (PointF) arg1;
        // Arguments that are not PointF cause a ClassCastException at the casts above.
        return point1.x < point2.x ? -1 : point1.x > point2.x ? 1 : 0;
    }
}
