/*
 * When the web context starts, this stores the fixed string SR under both the
 * resourceServerAddress and rsa context attributes. It then loads the static files into
 * StaticResourceCache so that they are served from memory.
 */
package com.wa.framework.listener;

import com.wa.framework.common.model.StaticResourceCache;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

//项目监听器，用以初始化一些东西，目前是静态资源访问
public class InitListener implements ServletContextListener {
    public static final String SR="$_staticResource_$";
    @Override
    public void contextInitialized(ServletContextEvent sce) {
        ServletContext sc=sce.getServletContext();
        //设置资源服务器地址
        sc.setAttribute("resourceServerAddress",SR);
        //设置静态资源别名
        sc.setAttribute("rsa",SR);
        // Runs once for each context start, and nothing here reloads the cache later.
        StaticResourceCache.loadStaticResources();
    }
    @Override
    public void contextDestroyed(ServletContextEvent sce) {
    }
}
