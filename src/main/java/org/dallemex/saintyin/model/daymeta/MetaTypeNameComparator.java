/*
 * Orders meta types by display name, ignoring case.
 */
package org.dallemex.saintyin.model.daymeta;

import java.util.Comparator;

public class MetaTypeNameComparator implements Comparator<MetaType> {
    @Override
    public int compare(MetaType t1, MetaType t2) {
        return t1.getDisplayName().compareToIgnoreCase(t2.getDisplayName());
    }
}
