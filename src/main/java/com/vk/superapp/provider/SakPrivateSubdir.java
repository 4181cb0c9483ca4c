/*
 * Enum with one constant, TEMP_UPLOADS, which carries its directory name in dirName.
 */
package com.vk.superapp.provider;

public enum SakPrivateSubdir {
    TEMP_UPLOADS("TempUploads");


    public final String dirName;

    SakPrivateSubdir(String str) {
        this.dirName = str;
    }
}
