/*
 * Orders SubCenters by subcenter code, ignoring case; the SOSoptn_3Activity it stores plays no
 * part in compare.
 */
package com.lanvotix.butterfly;

import com.lanvotix.butterfly.database.entities.SubCenters;

import java.util.Comparator;

class SubCenterCodeComparator implements Comparator<SubCenters>
{
    final SOSoptn_3Activity
            activity;

    SubCenterCodeComparator(final SOSoptn_3Activity argParent)
    {
        activity = argParent;
    }

    @Override
    public int compare(final SubCenters argObj1, final SubCenters argObj2)
    {
        return argObj1.getSubcentercode().compareToIgnoreCase(argObj2.getSubcentercode());
    }
}
