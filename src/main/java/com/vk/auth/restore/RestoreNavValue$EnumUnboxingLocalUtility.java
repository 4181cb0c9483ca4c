/*
 * Handles an eight-value enum stored as an int from 1 to 8. valueOf turns a constant name into its
 * int, name turns the int back, and getScreenValue gives each value its lowercase screen string.
 * All three lookups share one numbering, so a new constant must be added to each of them under the
 * same number.
 */
package com.vk.auth.restore;

public final class RestoreNavValue$EnumUnboxingLocalUtility {
    /**
     * Uses the same numbering as name; for example, 2 (LOGIN_PASSWORD_SCREEN) gives
     * "auth_login_pwd_screen".
     */
    public static String getScreenValue(int enumConstValue) {
        String screenValue;
        switch (enumConstValue) {
            case 1:
                screenValue = "auth_forgot_password";
                break;
            case 2:
                screenValue = "auth_login_pwd_screen";
                break;
            case 3:
                screenValue = "reg_forgot_pwd";
                break;
            case 4:
                screenValue = "reg_edu_email_pwd_forgot_pwd";
                break;
            case 5:
                screenValue = "auth_service_extended_access_token";
                break;
            case 6:
                screenValue = "auth_service_extended_silent_token";
                break;
            case 7:
                screenValue = "auth_primary_factor_choice";
                break;
            case 8:
                screenValue = "auth_alert_no_available_factors";
                break;
            default:
                // Values outside 1 to 8 throw a NullPointerException through throw null.
                throw null;
        }
        
        return screenValue;
    }
    
    /**
     * Appends i and then str to the caller's builder, changing it, and returns the builder's whole
     * content, not just the part added here. For example, a builder holding "a" with 3 and "b"
     * returns "a3b".
     */
    public static String appendIntAndString(StringBuilder stringBuilder, int i, String str) {
        stringBuilder.append(i);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }
    
    public static String name(int enumConstValue) {
        switch (enumConstValue) {
            case 1:
                return "AUTH_SCREEN";
            case 2:
                return "LOGIN_PASSWORD_SCREEN";
            case 3:
                return "REG_SCREEN";
            case 4:
                return "REG_EDU_SCREEN";
            case 5:
                return "AUTH_SERVICE_EXTENDED_ACCESS_TOKEN_SCREEN";
            case 6:
                return "AUTH_SERVICE_EXTENDED_SILENT_TOKEN_SCREEN";
            case 7:
                return "AUTH_PRIMARY_FACTOR_CHOICE";
            case 8:
                return "AUTH_ALERT_NO_AVAILABLE_FACTORS";
            default:
                throw null;
        }
    }
    
    /**
     * Matches exactly and case-sensitively against the names that name returns. A null name throws
     * NullPointerException, and an unknown name throws IllegalArgumentException with the name
     * appended to the message.
     */
    public static int valueOf(String name) {
        if (name != null) {
            if (name.equals("AUTH_SCREEN")) {
                return 1;
            } else if (name.equals("LOGIN_PASSWORD_SCREEN")) {
                return 2;
            } else if (name.equals("REG_SCREEN")) {
                return 3;
            } else if (name.equals("REG_EDU_SCREEN")) {
                return 4;
            } else if (name.equals("AUTH_SERVICE_EXTENDED_ACCESS_TOKEN_SCREEN")) {
                return 5;
            } else if (name.equals("AUTH_SERVICE_EXTENDED_SILENT_TOKEN_SCREEN")) {
                return 6;
            } else if (name.equals("AUTH_PRIMARY_FACTOR_CHOICE")) {
                return 7;
            } else if (name.equals("AUTH_ALERT_NO_AVAILABLE_FACTORS")) {
                return 8;
            } else {
                throw new IllegalArgumentException("No enum constant com.vk.auth.restore.RestoreNavValue.".concat(name));
            }
        } else {
            throw new NullPointerException("Name is null");
        }
    }
}
