/*
 * Plain holder for one logged crash record: a numeric id, when it happened, its message and extra
 * text. Each property is set and read on its own, with defaults of 0 and null until set.
 */
package org.dallemex.saintyin.model.errors;

import java.util.Date;

/**
 * A logged crash: a row of application_errors.
 */
public class AppError {

    private int id;
    private Date date;
    private String message;
    private String extra;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
