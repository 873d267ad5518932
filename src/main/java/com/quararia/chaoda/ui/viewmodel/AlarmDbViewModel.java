/*
 * Wraps the alarm DAO of the injected AppDatabase for screens: it reads read-state rows by alarm
 * or by device, stores fetched alarm lists and records reads. The two writes swallow every
 * exception, so a failed insert never reaches the caller.
 */
package com.quararia.chaoda.ui.viewmodel;

import com.quararia.chaoda.db.AppDatabase;
import com.quararia.chaoda.db.TbAlarm;
import com.quararia.chaoda.db.TbAlarmReadState;
import com.xh.baselibrary.callback.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

/**
 * The local alarm tables: cached alarms of past months and which alarms were read. The database
 * allows main-thread queries, so these answer synchronously.
 */
public class AlarmDbViewModel extends BaseViewModel {
    private AppDatabase appDatabase;

    @Inject
    public AlarmDbViewModel(AppDatabase appDatabase) {
        this.appDatabase = appDatabase;
    }

    /**
     * Null when the alarm was never read.
     */
    public TbAlarmReadState getTbAlarmReadStateByAlarmId(long alarmId) {
        // Runs on the calling thread and returns the DAO's row as is.
        return appDatabase.alarmDao().getAlarmReadStateByAlarmId(alarmId);
    }

    public List<TbAlarmReadState> getTbAlarmReadStateByDeviceId(long deviceId) {
        // One device's read-state rows, fetched synchronously like the lookup above.
        return appDatabase.alarmDao().getAlarmReadStateByDeviceId(deviceId);
    }

    /**
     * Alarms already cached break the unique index; then nothing of this list is stored.
     */
    public void insertList(List<TbAlarm> alarms) {
        // Any exception is dropped, not only a unique-index clash, so the caller cannot tell a
        // stored list from one that was refused.
        try {
            appDatabase.alarmDao().insertList(alarms);
        } catch (Exception ignored) {
        }
    }

    /**
     * An alarm read before keeps its first record.
     */
    public void addRead(TbAlarmReadState readState) {
        try {
            // The swallowed exception also hides any other failed write; nothing reports whether
            // the row was new.
            appDatabase.alarmDao().insertAlarmReadStateSingle(readState);
        } catch (Exception ignored) {
        }
    }
}
