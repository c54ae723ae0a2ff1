/*
 * Passes its own private map and AppConfig.BASE_URL_NEW to RetrofitFactory.get for each service
 * class; both methods lock on the class, so clean never runs in the middle of a lookup.
 */
package com.obdelia.grapebuy.http;

import com.obdelia.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * API services on AppConfig.BASE_URL_NEW (see RetrofitFactory for the grapebuy.server setting).
 */
public class RetrofitFactoryNew {

    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    public static synchronized <T> T getInstance(Class<T> service) {
        return RetrofitFactory.get(sServices, AppConfig.BASE_URL_NEW, service);
    }

    public static synchronized void clean() {
        sServices.clear();
    }
}
