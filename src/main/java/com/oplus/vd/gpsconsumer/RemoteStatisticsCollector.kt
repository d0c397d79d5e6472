package com.oplus.vd.gpsconsumer

import android.content.Context

import com.oplus.vd.gpsconsumer.location.OplusVirtualStatisticsCollector

/**
 * @ingroup group_oplus_vd_consumer
 * @brief Remote statistics collector.
 */
class RemoteStatisticsCollector(context: Context) : OplusVirtualStatisticsCollector(context)
