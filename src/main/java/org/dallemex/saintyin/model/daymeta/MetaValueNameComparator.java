/*
 * Orders values by their types' ordinals through MetaType.compareTo; display names play no part.
 */
package org.dallemex.saintyin.model.daymeta;

import java.util.Comparator;

public class MetaValueNameComparator implements Comparator<MetaValue> {

    @Override
    public int compare(MetaValue metaValue, MetaValue metaValue1) {
        return metaValue.getType().compareTo(metaValue1.getType());
    }
}
