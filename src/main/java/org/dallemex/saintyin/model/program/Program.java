/*
 * Plain holder for a personal program's stored values, filled through setters one field at a time.
 * Its id is a long, unlike the int ids of the other record holders, and active and both dates stay
 * false and null until set.
 */
package org.dallemex.saintyin.model.program;

import java.util.Date;

/**
 * A personal program: a row of personal_programs, made from the template named by templateId.
 */
public class Program {

    private long id;
    private String name;
    /**
     * Matched with exact, case-sensitive equals against template ids when the workout service
     * looks a template up.
     */
    private String templateId;
    private boolean active;
    private Date startDate;
    private Date endDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Null until the program's days are written.
     */
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
