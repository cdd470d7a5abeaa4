// Stand-in for the JPush SDK's TagAliasCallback (not served by any registry here).
package cn.jpush.android.api;

import java.util.Set;

/**
 * Result of an alias or tag operation; code 0 means success.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
