/*
 * Shows two AlertDialogs: a prompt whose positive button runs the caller's onOpen, and a list of
 * purchase records. The companion's fields are process-wide state that PlusPurchaseFragment reads,
 * so they must be set before that screen opens.
 */
package com.sy277.app1.core.view.dlg

import android.app.Activity
import android.app.AlertDialog
import com.sy277.app.R
import com.sy277.app1.model.plus.PlusRecordItem
import com.sy277.app1.parseTime

/** The member dialogs; the companion holds the card chosen in PlusFragment. */
class PlusDialogHelper {
    fun showNonPlusCouponDialog(activity: Activity, onOpen: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.huiyuanzhuanxiangtishi)
            .setPositiveButton(R.string.qukaitong) { _, _ -> onOpen() }
            .show()
    }

    fun showPlusRecord(activity: Activity, list: List<PlusRecordItem>) {
        // add_time is in seconds and becomes milliseconds here, so 86400 is passed on as 86400000.
        // Each row is the date, then expiry_time with R.string.tian, then total with
        // R.string.yuan.
        val rows = list.map {
            "${parseTime(it.add_time * 1000, "yyyy-MM-dd")}  ${it.expiry_time}${activity.getString(R.string.tian)}  " +
                "${it.total}${activity.getString(R.string.yuan)}"
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.goumaijilu)
            .setItems(rows.toTypedArray(), null)
            .show()
    }

    companion object {
        /**
         * With the defaults of 0 and an empty pay_sort, a purchase screen opened too early shows
         * zeros and has no pay buttons.
         */
        var type = 0
        var rmb = 0
        var day = 0
        var pay_sort: List<String> = ArrayList()
        var payRate: Map<String, Float>? = null
    }
}
