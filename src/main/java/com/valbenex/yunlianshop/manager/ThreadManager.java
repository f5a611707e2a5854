/*
 * Hands out one shared pool of three threads to which callers pass Runnables through excute.
 * Queued tasks start in the order given, with at most three running at once.
 */
package com.valbenex.yunlianshop.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the UI thread: geocoding and writes to the contact db.
 */
public class ThreadManager {
    private static ThreadPoolProxy sNormalPool;

    /**
     * Synchronized so that two first calls cannot build two pools. The pool is made on first use,
     * and nothing here shuts it down.
     */
    public static synchronized ThreadPoolProxy getNormalpool() {
        if (sNormalPool == null) {
            sNormalPool = new ThreadPoolProxy(3);
        }
        return sNormalPool;
    }

    public static class ThreadPoolProxy {
        private final ExecutorService mPool;

        private ThreadPoolProxy(int size) {
            mPool = Executors.newFixedThreadPool(size);
        }

        public void excute(Runnable task) {
            mPool.execute(task);
        }
    }
}
