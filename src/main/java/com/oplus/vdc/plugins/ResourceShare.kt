/*
 * Maps small integer string keys to Android string resource ids and resolves them to text through
 * the app context, and also hands out the notification icon id. Callers pass one of the STR_*
 * constants to getString. A key with no STR_MAP entry yields null without touching the context.
 * Both lookups log the resource id in hexadecimal.
 */
package com.oplus.vdc.plugins

import res.IconIds
import res.StringIds
import androidx.annotation.Keep
import com.oplus.vd.log.Logger
import com.oplus.vd.utils.ContextUtil

/**
 * 资源共享，内部提供string resource id和icon resource id
 */
@Keep
object ResourceShare {
    /**
     * Used only for log output, so resource ids are printed in base 16.
     */
    private const val RADIX = 16
    /**
     * Keys run from 0 to 17 with no gaps; a new key also needs a STR_MAP entry, or getString
     * returns null for it.
     */
    const val STR_PHONE_NOTICE = 0
    const val STR_PHONE_DIALOG_CANCEL = 1
    const val STR_PHONE_DIALOG_SETTINGS = 2
    const val STR_PHONE_DIALOG_TITLE = 3
    const val STR_PHONE_DIALOG_MSG = 4
    /**
     * 忽略
     */
    const val STR_PAD_NOTICE_IGNORE = 5

    const val STR_PAD_NOTICE_IGNORE_TODAY = 6

    const val STR_PAD_NOTICE_TURN_ON = 7

    const val STR_PAD_NOTICE_CROSS_SCREEN = 8

    const val STR_PAD_NOTICE_LOCATION_FAILURE = 9

    const val STR_PAD_NOTICE_MSG1 = 10

    const val STR_PAD_NOTICE_MSG2 = 11

    const val STR_PAD_NOTICE_MSG3 = 12

    const val STR_PAD_NOTICE_MSG4 = 13

    const val STR_PAD_NOTICE_MSG5 = 14

    const val STR_PAD_NOTICE_MSG6 = 15

    const val STR_PAD_NOTICE_MSG7 = 16

    /***
     * application name
     */
    const val STR_APP_NAME = 17

    /**
     * The only route from a public key to a resource id; getString reads nothing else.
     */
    private val STR_MAP = mapOf(
            STR_PHONE_NOTICE to StringIds.phoneNotice,
            STR_PHONE_DIALOG_CANCEL to StringIds.phoneDialogCancel,
            STR_PHONE_DIALOG_SETTINGS to StringIds.phoneDialogSettings,
            STR_PHONE_DIALOG_TITLE to StringIds.phoneDialogTitle,
            STR_PHONE_DIALOG_MSG to StringIds.phoneDialogMsg,
            STR_PAD_NOTICE_IGNORE to StringIds.padNoticeIgnore,
            STR_PAD_NOTICE_IGNORE_TODAY to StringIds.padNoticeIgnoreToday,
            STR_PAD_NOTICE_TURN_ON to StringIds.padNoticeTurnOn,
            STR_PAD_NOTICE_CROSS_SCREEN to StringIds.padNoticeCrossScreen,
            STR_PAD_NOTICE_LOCATION_FAILURE to StringIds.padNoticeLocationFailure,
            STR_PAD_NOTICE_MSG1 to StringIds.padNoticeMsg1,
            STR_PAD_NOTICE_MSG2 to StringIds.padNoticeMsg2,
            STR_PAD_NOTICE_MSG3 to StringIds.padNoticeMsg3,
            STR_PAD_NOTICE_MSG4 to StringIds.padNoticeMsg4,
            STR_PAD_NOTICE_MSG5 to StringIds.padNoticeMsg5,
            STR_PAD_NOTICE_MSG6 to StringIds.padNoticeMsg6,
            STR_PAD_NOTICE_MSG7 to StringIds.padNoticeMsg7,
            STR_APP_NAME to StringIds.appName
    )

    @JvmStatic
    fun getNotificationIconId(): Int {
        val id = IconIds.notificationIcon
        // Logs the id in hex before returning it.
        Logger.v("ResourceShare", "getNotificationIconId ${id.toString(RADIX)}")
        return IconIds.notificationIcon
    }

    @JvmStatic
    fun getString(id: Int): String? {
        // An unknown key gives a null resId. For example, getString(17) resolves
        // StringIds.appName, while getString(18) logs "map 18 to null" and returns null because
        // let skips the context call.
        val resId = STR_MAP[id]
        Logger.v("ResourceShare", "getString map $id to ${resId?.toString(RADIX)}")
        return resId?.let {
            ContextUtil.getContext().getString(resId)
        }
    }
}
