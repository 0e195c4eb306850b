package org.dallemex.saintyin.model.backup;

/**
 * A backup file in the backup folder. toString gives the file name, which the backup list shows.
 */
public class Backup {

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return fileName;
    }
}
