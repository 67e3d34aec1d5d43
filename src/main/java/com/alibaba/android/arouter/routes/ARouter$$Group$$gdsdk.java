package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.renmenia.core.router.ArouterRoutes;

import java.util.Map;

/** Loads every route of {@link ArouterRoutes} into ARouter's atlas. */
public class ARouter$$Group$$gdsdk implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        ArouterRoutes.INSTANCE.loadInto(atlas);
    }
}
