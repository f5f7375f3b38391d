/*
 * On startup, fetches the fragment route module from ModuleFactory and initializes it, and does
 * nothing else.
 */
package com.iflytek.readassistant.biz.explore;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.startup.StartupRoute;
import com.iflytek.readassistant.route.fragment.FragmentRoute;

public class ExploreModuleImpl implements StartupRoute {

    @Override
    public void init() {
        ModuleFactory.getModule(FragmentRoute.class).init();
    }
}
