package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.renmenia.core.router.ArouterRoutes;

import java.util.Map;

/**
 * The SDK's route root, in the shape ARouter's annotation processor generates: every group of
 * {@link ArouterRoutes} points at the one group loader, which puts all routes into the atlas the
 * first time any of them is asked for.
 */
public class ARouter$$Root$$gdsdk implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        for (String group : ArouterRoutes.INSTANCE.getGroups()) {
            routes.put(group, ARouter$$Group$$gdsdk.class);
        }
    }
}
