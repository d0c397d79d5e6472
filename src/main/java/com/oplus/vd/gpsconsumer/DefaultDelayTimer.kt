package com.oplus.vd.gpsconsumer

import com.oplus.vd.gpsconsumer.location.LocationDelayChecker

/**
 * @ingroup group_oplus_vd_consumer
 * @brief Default delay timer.
 */
class DefaultDelayTimer : LocationDelayChecker()
