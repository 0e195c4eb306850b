/*
 * Orders program templates alphabetically by name, ignoring case.
 */
package org.dallemex.saintyin.model.programtemplate;

import java.util.Comparator;

public class ProgramTemplateNameComparator implements Comparator<ProgramTemplate> {
    @Override
    public int compare(ProgramTemplate t1, ProgramTemplate t2) {
        // If either template is null, the pair counts as equal (0). Names of non-null templates
        // must themselves be non-null.
        return t1 != null && t2 != null ? t1.getName().compareToIgnoreCase(t2.getName()) : 0;
    }
}
