/*
 * Upgrades the local database by running SQL statements stored as string-array resources, one
 * array per version step, whenever xUtils DbUtils reports a version change.
 */
package com.valtatia.customer.cache;

import android.content.Context;

import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.util.AppLog;

import java.util.Locale;

class DbUpgradeCallback implements com.lidroid.xutils.DbUtils.DbUpgradeListener {

    final UserManager dbHelper;

    DbUpgradeCallback(UserManager dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Runs the SQL statements of every array resource DB_UPDATE_n_ between the old and new version.
     */
    @Override
    public void onUpgrade(com.lidroid.xutils.DbUtils db, int previousVersion, int newVersion) {
        Context context = UserApplication.getInstance();
        // Steps are applied in ascending order; for example, upgrading from 2 to 4 runs
        // DB_UPDATE_3_ and then DB_UPDATE_4_. A step with no array resource is skipped, and a
        // failing statement is logged without stopping the statements after it.
        for (int i = previousVersion; i < newVersion; i++) {
            String arrayName = String.format(Locale.ENGLISH, "DB_UPDATE_%d_", i + 1);
            int resId = context.getResources().getIdentifier(arrayName, "array", context.getPackageName());
            if (resId > 0) {
                String[] resources = context.getResources().getStringArray(resId);
                for (String stmt : resources) {
                    try {
                        db.execNonQuery(stmt);
                    } catch (com.lidroid.xutils.exception.DbException e) {
                        AppLog.error("LocalMessageDao", e);
                    }
                }
            }
        }
    }
}
