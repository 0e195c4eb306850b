/*
 * Orders programs by start date, earliest first; if either date is null the pair counts as equal,
 * so such programs get no fixed position.
 */
package org.dallemex.saintyin.model.program;

import java.util.Comparator;
import java.util.Date;

public class ProgramStartDateComparator implements Comparator<Program> {
    @Override
    public int compare(Program program, Program program2) {
        Date date = program.getStartDate();
        Date date2 = program2.getStartDate();
        if (date == null || date2 == null) {
            return 0;
        }
        return date.compareTo(date2);
    }
}
