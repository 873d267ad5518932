/*
 * Exercises the Room database's DAOs against a database file that is opened before every test and
 * closed after it. Rows are built with the entity setters, inserted, then read back through the
 * DAO queries. The reads check filtering by alarm, device, month, order type and phone.
 */
package com.quararia.chaoda.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void open() {
        // Room refuses queries on the main thread unless this is allowed, and these tests call the
        // DAOs directly on it.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "test.db")
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void alarmReadStateIsStoredAndReadBack() {
        AlarmDao dao = db.alarmDao();
        // An alarm id with no row gives null, not an empty object.
        assertNull(dao.getAlarmReadStateByAlarmId(42));
        TbAlarmReadState state = new TbAlarmReadState();
        state.setAlarmId(42);
        state.setDeviceId(7);
        state.setRead(1);
        dao.insertAlarmReadStateSingle(state);

        TbAlarmReadState read = dao.getAlarmReadStateByAlarmId(42);
        assertEquals(7, read.getDeviceId());
        assertEquals(1, read.getRead());
        // The device query returns a list, so the single row for device 7 gives size 1.
        assertEquals(1, dao.getAlarmReadStateByDeviceId(7).size());
    }

    @Test
    public void alarmsAreListedByDeviceAndMonth() {
        TbAlarm march = alarm(1, 7, "2021-03");
        TbAlarm april = alarm(2, 7, "2021-04");
        TbAlarm other = alarm(3, 8, "2021-03");
        // Of the three rows only the first matches device 7 and month "2021-03": the second has
        // another month and the third another device.
        db.alarmDao().insertList(Arrays.asList(march, april, other));

        List<TbAlarm> list = db.alarmDao().getListByDeviceIdAndMonth(7, "2021-03");
        assertEquals(1, list.size());
        assertEquals(1, list.get(0).getAlarmId());
        // "desc1" comes from alarm(), which appends the alarm id to "desc".
        assertEquals("desc1", list.get(0).getAlarmTypeDesc());
    }

    @Test
    public void tbkOrdersCountAsUnreadUntilTheirTypeIsRead() {
        TbkOrderReadStateDao dao = db.tbkOrderReadStateDao();
        dao.insertSingle(order("o1", 1));
        dao.insertSingle(order("o2", 2));
        // Both orders start unread, so the phone's unread list holds 2 rows.
        assertEquals(2, dao.getUnReadNum("13800000000").size());

        // Marking type 1 read for the phone clears o1 only. Type 1 then has 0 unread and the phone
        // 1, the type-2 order o2.
        dao.readBytype(1, "13800000000");
        assertEquals(0, dao.getUnReadNumByType(1, "13800000000").size());
        assertEquals(1, dao.getUnReadNum("13800000000").size());
    }

    private static TbAlarm alarm(long alarmId, long deviceId, String month) {
        TbAlarm alarm = new TbAlarm();
        alarm.setAlarmId(alarmId);
        alarm.setDeviceId(deviceId);
        alarm.setMonth(month);
        alarm.setAlarmTypeDesc("desc" + alarmId);
        return alarm;
    }

    /**
     * Every order gets the same phone, which is the one the unread queries above filter on.
     */
    private static TbTbkOrderReadState order(String orderId, int type) {
        TbTbkOrderReadState state = new TbTbkOrderReadState();
        state.setOrderId(orderId);
        state.setType(type);
        state.setPhone("13800000000");
        return state;
    }
}
