/*
 * Wires an activity's toolbar in as its action bar, with an up arrow that finishes the activity,
 * and reports the app bar's height to an optional listener once it has been measured. The integer
 * policy decides two things: policy 0 with a BaseActivity puts a status bar view at the top of the
 * app bar, and policies 1 to 3 correct the reported height using dimension resources.
 */
package com.oplus.vdc.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import resources.Dimens
import resources.Ids

object ToolbarHelper {

    interface OnHeightMeasuredListener {
        fun onHeightMeasured(height: Int)
    }

    @JvmStatic
    fun setupToolbar(activity: AppCompatActivity, statusBarPolicy: Int, listener: OnHeightMeasuredListener?) {
        val toolbar = activity.findViewById<COUIToolbar>(Ids.toolbar)
        val appBarLayout = activity.findViewById<AppBarLayout>(Ids.app_bar_layout)

        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Runs after setup returns, so measuredHeight is read later instead of before the app bar
        // has been measured; with no app bar found, the listener is never called.
        appBarLayout?.post {
            adjustHeight(appBarLayout, statusBarPolicy, activity, listener)
        }

        if (statusBarPolicy == 0
            && activity is BaseActivity
        ) {
            val statusBarView = activity.createStatusBarView()
            appBarLayout?.addView(statusBarView, 0, statusBarView.layoutParams)
        }

        toolbar?.setNavigationOnClickListener {
            onNavigationClick(activity, it)
        }
    }

    @JvmStatic
    fun setupToolbarDefault(activity: AppCompatActivity, listener: OnHeightMeasuredListener?) {
        setupToolbar(activity, 0, listener)
    }

    private fun adjustHeight(
        appBarLayout: AppBarLayout,
        statusBarPolicy: Int,
        activity: AppCompatActivity,
        listener: OnHeightMeasuredListener?
    ) {
        var height = appBarLayout.measuredHeight
        // Policy 1 swaps the m3 app bar height for the m3 status bar height, and policies 2 and 3
        // swap it for the plain status bar height. For example, measured 300 with status bar 80
        // and app bar 200 reports 180. Any other policy reports the measured height unchanged.
        when (statusBarPolicy) {
            1 -> {
                val statusBarHeight = activity.resources.getDimensionPixelSize(Dimens.status_bar_height_m3)
                val appBarLayoutHeight = activity.resources.getDimensionPixelSize(Dimens.app_bar_layout_height_m3)
                height += statusBarHeight - appBarLayoutHeight
            }
            2,
            3 -> {
                val statusBarHeight = activity.resources.getDimensionPixelSize(Dimens.status_bar_height)
                val appBarLayoutHeight = activity.resources.getDimensionPixelSize(Dimens.app_bar_layout_height_m3)
                height += statusBarHeight - appBarLayoutHeight
            }
        }

        listener?.onHeightMeasured(height)
    }

    private fun onNavigationClick(activity: AppCompatActivity, view: View) {
        activity.finish()
    }
}
