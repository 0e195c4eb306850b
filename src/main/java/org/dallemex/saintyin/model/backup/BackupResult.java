/*
 * Plain holder for a backup outcome, with three properties that are set and read independently.
 * Nothing links them, so the flag starts false and the name and exception start null until a
 * setter runs.
 */
package org.dallemex.saintyin.model.backup;

/**
 * The outcome of saving or loading a backup.
 */
public class BackupResult {

    private boolean successful;
    private String backupName;
    /**
     * Stays null unless setException is called, whatever isSuccessful says.
     */
    private Exception exception;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getBackupName() {
        return backupName;
    }

    public void setBackupName(String backupName) {
        this.backupName = backupName;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
