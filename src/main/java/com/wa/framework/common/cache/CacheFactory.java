/*
 * Keeps named caches in one process-wide instance: each cache name maps to its own concurrent map
 * of keys to values, and the set helpers store HashSets under those keys. A cache must be made
 * with createCache before initCache, refreshCacheSet, removeCacheByKey or clearCache can change
 * it; on an unknown name each of these does nothing. Calling createCache again with a name already
 * in use replaces the old map, and its entries are dropped.
 */
package com.wa.framework.common.cache;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Name: CacheFactory
 * Description : 一般缓存管理类
 * 提供一种更简单的方式去获取一些内容不会经常变化的一般信息
 */

public class CacheFactory {
    /**
     * Stays null until the first getInstance call, which fills it.
     */
    private static CacheFactory cacheFactory = null;
    /**
     * Because this is a ConcurrentHashMap, a null cache name throws NullPointerException in
     * createCache, isExist and getMapByKey.
     */
    private  Map<String, Map<String, Object>> factoryMap = new ConcurrentHashMap<String, Map<String, Object>>();
    private CacheFactory() {
    }

    /**
     * Synchronized so that two threads making the first call cannot each build and return a
     * separate instance.
     */
    public static synchronized CacheFactory getInstance() {
        if (cacheFactory == null) {
            cacheFactory = new CacheFactory();
        }
        return cacheFactory;
    }

    /**
     * this function is used to create new cache map with sepcial key
     * 创建一个新的缓存对象
     *
     * @param cacheName 名称
     * @return
     */
    public  Map<String, Object> createCache(String cacheName) {
        // The caller gets the same map that is registered, so writing to it directly changes the
        // cache.
        Map<String, Object> map = new ConcurrentHashMap<String, Object>();
        factoryMap.put(cacheName, map);
        return map;
    }

    /**
     * <p/>
     * 判定该缓存是否存在
     *
     * @param cacheName
     * @return
     */
    public  boolean isExist(String cacheName) {
        if (factoryMap.containsKey(cacheName)) {
            return true;
        }
        return false;
    }

    /**
     * 获取该缓存
     *
     * @param cacheName
     * @return
     */
    public  Map<String, Object> getMapByKey(String cacheName) {
        // Without this check the same null would come back, because the map holds no null values.
        if (factoryMap.containsKey(cacheName)) {
            return factoryMap.get(cacheName);
        } else {
            return null;
        }

    }

    /**
     * Adds one object to the set under key, and makes the set on the first add:
     * initCache("dept","a",x) and then initCache("dept","a",y) leave {x, y}, and adding x again
     * changes nothing. Any value already under key must be a Set, or the cast throws
     * ClassCastException.
     */
    public  void initCache(String cacheName, String key, Object object) {
        Map<String, Object> cacheMap = getMapByKey(cacheName);
        if (cacheMap != null) {
            Set<Object> valueSet = (Set<Object>) cacheMap.get(key);
            if (valueSet == null) {
                valueSet = new HashSet<Object>();
                valueSet.add(object);
                cacheMap.put(key, valueSet);
            } else {
                valueSet.add(object);
                // The set was already changed in place, so this remove and put store the same
                // instance under the key again.
                cacheMap.remove(key);
                cacheMap.put(key, valueSet);
            }
        }
    }

    /**
     * Replaces the value under key with a new HashSet copied from objectSet, so later changes to
     * objectSet do not reach the cache; a null objectSet throws NullPointerException in addAll.
     */
    public  void refreshCacheSet(String cacheName, String key, Set<Object> objectSet) {
        Map<String, Object> cacheMap = getMapByKey(cacheName);
        if (cacheMap != null) {
            Set<Object> valueSet = (Set<Object>) cacheMap.get(key);
            if (valueSet == null) {
                valueSet = new HashSet<Object>();
                valueSet.addAll(objectSet);
                cacheMap.put(key, valueSet);
            } else {
                Set<Object> newValueSet = new HashSet<Object>();
                newValueSet.addAll(objectSet);
                cacheMap.remove(key);
                cacheMap.put(key, newValueSet);
            }
        }
    }

    /**
     * 删除此key缓存
     *
     * @param cacheName
     * @param key
     */
    public  void removeCacheByKey(String cacheName, String key) {
        Map<String, Object> cacheMap = getMapByKey(cacheName);
        if (cacheMap != null) {
            cacheMap.remove(key);
        }
    }

    /**
     * 清空缓存
     *
     * @param cacheName
     */
    public  void clearCache(String cacheName) {
        Map<String, Object> cacheMap = getMapByKey(cacheName);
        if (cacheMap != null) {
            // Empties the cache but leaves its name registered, so isExist still returns true.
            cacheMap.clear();
        }
    }
}
