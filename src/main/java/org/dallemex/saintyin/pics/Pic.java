package org.dallemex.saintyin.pics;

import java.io.File;
import java.util.Date;

/**
 * A progress picture: a row of pics. The path is null when fileName already holds the full path.
 */
public class Pic {

    private int id;
    private Date date;
    private String fileName;
    private String path;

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFullFileName() {
        return path == null ? fileName : new File(path, fileName).getPath();
    }
}
