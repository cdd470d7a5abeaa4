// Stand-in for the JPush SDK's JCommonService (not served by any registry here): the service the
// app subclasses and declares in its manifest; it does no work.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Push service placeholder; binding returns no interface.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
