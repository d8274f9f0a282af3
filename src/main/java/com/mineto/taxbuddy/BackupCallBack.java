package com.mineto.taxbuddy;

import java.io.File;

/** How a backup run ends: the zip file on success, or an error message. Called on the worker thread. */
public interface BackupCallBack {
    void backupCompleted(Boolean success, String error, File backupFile);
}
