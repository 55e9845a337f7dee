/*
 * Tests without a Spring context. They check that CacheFactory keeps a set of values per key
 * inside named caches, that PageUtils turns DataTables start and length parameters into a page,
 * that CommonUtil formats sizes, and that MessageThreadManager's thread pool runs tasks.
 */
package com.wa.framework;

import static org.junit.Assert.*;

import com.wa.framework.common.CommonUtil;
import com.wa.framework.common.MessageThreadManager;
import com.wa.framework.common.PageUtils;
import com.wa.framework.common.cache.CacheFactory;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class HelpersTest {
	@Test
	public void cacheFactoryKeepsSetsPerKey() {
		CacheFactory cache = CacheFactory.getInstance();
		assertSame(cache, CacheFactory.getInstance());
		// initCache on a cache that was never created is ignored, so no cache named "never"
		// appears.
		cache.initCache("never", "k", "v");
		assertFalse(cache.isExist("never"));
		cache.createCache("roles");
		cache.initCache("roles", "u", "a");
		// Repeated initCache calls add to the key's set, so the duplicate "a" is stored once and
		// "b" joins it.
		cache.initCache("roles", "u", "a");
		cache.initCache("roles", "u", "b");
		assertEquals(new HashSet<Object>(java.util.Arrays.asList("a", "b")), cache.getMapByKey("roles").get("u"));
		Set<Object> fresh = new HashSet<Object>(Collections.singleton("c"));
		cache.refreshCacheSet("roles", "u", fresh);
		// The cache copies the set given to refreshCacheSet, so adding "d" afterwards leaves the
		// cached set as {"c"}.
		fresh.add("d");
		assertEquals(Collections.singleton("c"), cache.getMapByKey("roles").get("u"));
		cache.removeCacheByKey("roles", "u");
		assertNull(cache.getMapByKey("roles").get("u"));
		// createCache returns the cache's map, so entries can be put into it directly; clearCache
		// then empties it.
		cache.createCache("roles").put("x", "y");
		cache.clearCache("roles");
		assertTrue(cache.getMapByKey("roles").isEmpty());
	}

	@Test
	public void pagingSizeTextAndThreadPool() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("start", "20");
		request.setParameter("length", "10");
		// start 20 with length 10 gives page 20 / 10 + 1 = 3.
		assertEquals(3, PageUtils.buildPage(request).getCurrentPage());
		request.setParameter("start", "0");
		request.setParameter("length", "-1");
		// length -1 means all rows and becomes a page size of Integer.MAX_VALUE.
		assertEquals(Integer.MAX_VALUE, PageUtils.getDTParams(request).getPage().getPageSize());
		// 2048 bytes format as "2KB", and zero bytes format as "0MB".
		assertEquals("2KB", CommonUtil.getKbDesc(2048));
		assertEquals("0MB", CommonUtil.getMbDesc(0));
		final boolean[] ran = new boolean[1];
		// get with a timeout waits for the task, so the test fails instead of hanging if the pool
		// never runs it.
		MessageThreadManager.THREAD_POOL.submit(() -> ran[0] = true).get(5, TimeUnit.SECONDS);
		assertTrue(ran[0]);
	}
}
