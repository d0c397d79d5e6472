/*
 * Supplies the ThreadPoolExecutor that DeviceRouter takes at construction to run its chained
 * tasks.
 */
package com.oplus.vd.base.client;

import java.util.concurrent.ThreadPoolExecutor;

public interface ExecutorProvider {
    ThreadPoolExecutor getExecutor();
}
