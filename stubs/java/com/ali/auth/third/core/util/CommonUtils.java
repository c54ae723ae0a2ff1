// Stand-in for the Alibaba auth SDK's CommonUtils: toast shows the message in the running application.
package com.ali.auth.third.core.util;

import android.app.ActivityThread;
import android.widget.Toast;

public class CommonUtils {

    public static void toast(String message) {
        Toast.makeText(ActivityThread.currentApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
