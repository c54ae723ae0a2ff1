/*
 * Service that allows no binding: onBind returns null, so clients cannot bind to it.
 */
package com.obdelia.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class BaseService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
