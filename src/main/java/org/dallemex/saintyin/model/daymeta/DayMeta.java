/*
 * Pairs one date with a list of recorded values. The list starts empty, and getValues returns that
 * same list, so a caller's edits change this object directly.
 */
package org.dallemex.saintyin.model.daymeta;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The values recorded for one date.
 */
public class DayMeta {

    private Date date;
    private List<MetaValue> values = new ArrayList<MetaValue>();

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<MetaValue> getValues() {
        return values;
    }

    public void setValues(List<MetaValue> values) {
        this.values = values;
    }
}
