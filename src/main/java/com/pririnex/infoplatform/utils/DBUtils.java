/*
 * Reads and writes the credit enquiry cache through the app's greenDAO session, limited to the
 * current user's id and sorted newest first by TimeStamp. On any exception, both methods re-run
 * App.initGreenDao and log at debug level. The query then returns null. The insert trims the
 * oldest row once the user has more than 10, and skips inserting when an entry with an equal
 * creditObject is already cached.
 */
package com.pririnex.infoplatform.utils;

import android.util.Log;

import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.model.database.CreditEnquiryCache;
import com.pririnex.infoplatform.model.database.CreditEnquiryCacheDao;

import java.util.List;

public class DBUtils {

    private static final String TAG = "DBUtils";

    // query credit inquire cache table
    public static List<CreditEnquiryCache> queryCreditByUserID() {
        try {
            CreditEnquiryCacheDao creditCacheDao = ((App) App.getContext()).getDaoSession().getCreditEnquiryCacheDao();
            // The numeric user id is turned into a string to match the UserID column.
            return creditCacheDao.queryBuilder()
                    .orderDesc(CreditEnquiryCacheDao.Properties.TimeStamp)
                    .where(CreditEnquiryCacheDao.Properties.UserID.eq(String.valueOf(BusinessUtils.returnUserID())))
                    .list();
        } catch (Exception e) {
            App.initGreenDao();
            Log.d(TAG, "queryCreditByUserID: " + e.toString());
            // Callers get null rather than an empty list on failure, so they must check for it.
            return null;
        }
    }

    // insert credit inquire cache table
    public static void insertOrReplaceCreditData(CreditEnquiryCache creditCacheData) {
        try {
            CreditEnquiryCacheDao creditCacheDao = ((App) App.getContext()).getDaoSession().getCreditEnquiryCacheDao();
            List<CreditEnquiryCache> mlist = creditCacheDao.queryBuilder().orderDesc(CreditEnquiryCacheDao.Properties.TimeStamp).where(CreditEnquiryCacheDao.Properties.UserID.eq(String.valueOf(BusinessUtils.returnUserID()))).list();
            // Only one row is removed per call: 11 rows drop to 10, and the insert below brings
            // the count back to 11.
            if (!Utils.isEmpty(mlist)) {
                // With more than 10 rows, the oldest is dropped from this list and from the table.
                if (mlist.size() > 10)
                    creditCacheDao.delete(mlist.remove(mlist.size() - 1));
            }
            int count = 0;
            // An empty list gives a count of 0, so the first entry for a user is always inserted.
            for (CreditEnquiryCache credit : mlist) {
                if (credit.getCreditObject().equals(creditCacheData.getCreditObject())) count += 1;
            }
            // An existing matching entry blocks the insert, so its stored data and TimeStamp stay
            // unchanged.
            if (count == 0) creditCacheDao.insertOrReplace(creditCacheData);
        } catch (Exception e) {
            App.initGreenDao();
            Log.d(TAG, "insertOrReplaceCreditData: " + e.toString());
        }
    }
}
