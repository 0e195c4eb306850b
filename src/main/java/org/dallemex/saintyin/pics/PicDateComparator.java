/*
 * Orders pics by date, newest first.
 */
package org.dallemex.saintyin.pics;

import java.util.Comparator;
import java.util.Date;

class PicDateComparator implements Comparator<Pic> {
    @Override
    public int compare(Pic lhs, Pic rhs) {
        int retValue = 0;
        Date rhsDate = rhs.getDate();
        if(rhsDate != null) {
            // Comparing rhs to lhs reverses the natural order: lhs on 2 May and rhs on 1 May gives
            // a negative value, so lhs comes first. A null rhs date counts as equal.
            retValue = rhsDate.compareTo(lhs.getDate());
        }
        return retValue;
    }
}
