/*
 * Stores a logged-in user and a visitor user through PreferencesHelper, one entry per class, and
 * builds the authorization header value from them. Each save method removes the stored entry when
 * given null instead of saving it. getBearerToken checks the logged-in user first and uses the
 * visitor only when no logged-in user is stored.
 */
package com.sytelix.novel.helper;

import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.bean.response.VisitorUserInfo;

public class UserHelper {

    public static void saveVisitorUserData(VisitorUserInfo visitorUserInfo) {
        if (visitorUserInfo == null) {
            PreferencesHelper.remove(VisitorUserInfo.class);
        } else {
            PreferencesHelper.saveData(visitorUserInfo);
        }
    }

    public static VisitorUserInfo getVisitorUser() {
        return PreferencesHelper.getData(VisitorUserInfo.class);
    }

    public static void saveUserData(UserInfo userInfo) {
        if (userInfo == null) {
            PreferencesHelper.remove(UserInfo.class);
        } else {
            PreferencesHelper.saveData(userInfo);
        }
    }

    public static UserInfo getUserData() {
        return PreferencesHelper.getData(UserInfo.class);
    }


    /**
     * Returns "Bearer " plus the logged-in user's token when one is stored, otherwise "Bearer "
     * plus the visitor's token. It returns an empty string when neither user is stored.
     */
    public static String getBearerToken() {
        if (UserHelper.getUserData() == null) {
            VisitorUserInfo visitorUserInfo = PreferencesHelper.getData(VisitorUserInfo.class);
            if (visitorUserInfo==null)
                return "";
            return "Bearer " + visitorUserInfo.getToken();
        } else {
            return "Bearer " + UserHelper.getUserData().getToken();
        }
    }
    public static void removeVisitorUser() {
        PreferencesHelper.remove(VisitorUserInfo.class);
    }

    public static void removeUserData() {
        PreferencesHelper.remove(UserInfo.class);
    }
}
