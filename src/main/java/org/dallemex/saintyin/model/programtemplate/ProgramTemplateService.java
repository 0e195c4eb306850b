/*
 * A thin layer over ProgramTemplateDao: getAll passes straight through to the DAO. The DAO can be
 * swapped with the setter.
 */
package org.dallemex.saintyin.model.programtemplate;

import java.util.List;

public class ProgramTemplateService {

    private ProgramTemplateDao programTemplateDao;

    public ProgramTemplateService(ProgramTemplateDao programTemplateDao) {
        this.programTemplateDao = programTemplateDao;
    }

    public ProgramTemplateDao getProgramTemplateDao() {
        return programTemplateDao;
    }

    public void setProgramTemplateDao(ProgramTemplateDao programTemplateDao) {
        this.programTemplateDao = programTemplateDao;
    }

    /**
     * The DAO must be non-null here. No filtering or sorting is applied to what it returns.
     */
    public List<ProgramTemplate> getAll() {
        return programTemplateDao.getAll();
    }
}
