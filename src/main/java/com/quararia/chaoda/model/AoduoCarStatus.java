/*
 * Carries one snapshot of a car's reported state: scalar readings at the top level plus six nested
 * holders for GPS, locks, windows, doors, air conditioning and seats. Every member is a private
 * field with a plain getter and setter, and no method validates, converts or derives anything, so
 * values come out exactly as they were set. Several readings that look numeric, such as oil, bat,
 * temp_in and mileage, are kept as strings while speed, engine and alarm are ints, so callers
 * parse the string ones themselves. Nested holders start as null and each must be set before its
 * own getters can be reached.
 */
package com.quararia.chaoda.model;

/**
 * There is no constructor, so a new instance has null strings and holders and zero ints until the
 * setters or a reflective mapper fill it.
 */
public class AoduoCarStatus {
    /**
     * 油箱
     */
    private String oil;
    /**
     * 电瓶电压
     */
    private String bat;
    /**
     * 车内温度
     */
    private String temp_in;
    /**
     * 车外温度
     */
    private String temp_out;
    /**
     * 里程
     */
    private String mileage;
    /**
     * 车速
     */
    private int speed;

    /**
     * 发动机启停
     */
    private int engine;
    /**
     * 故障码
     */
    private int alarm;
    /**
     * 是否在线
     */
    private String online;
    /**
     * 发动机转速
     */
    private String engineSpeed;

    /**
     * 档位信息
     */
    private String gear;
    /**
     * 经纬度
     */
    private GpsBean gps;
    /**
     * This and the four holders below, like gps, stay null until the matching setter runs, so a
     * chained call such as getLock().getLf() on a fresh instance throws NullPointerException.
     */
    private LockBean lock;
    private WindowBean window;
    private DoorBean door;
    private AirConditionerBean airConditioner;
    private SeatBean seat;

    /**
     * Returns the stored text as is; any numeric use needs a parse that copes with null and with
     * text that is not a number.
     */
    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public String getBat() {
        return bat;
    }

    public void setBat(String bat) {
        this.bat = bat;
    }

    /**
     * The underscore names temp_in and temp_out, like recycle_auto and left_temp in the nested
     * holders, become the JSON key if the object is mapped by field name, so a rename can change
     * the wire format.
     */
    public String getTemp_in() {
        return temp_in;
    }

    public void setTemp_in(String temp_in) {
        this.temp_in = temp_in;
    }

    public String getTemp_out() {
        return temp_out;
    }

    public void setTemp_out(String temp_out) {
        this.temp_out = temp_out;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * An int, so a fresh instance reports 0, which cannot be told apart from a car that is
     * standing still.
     */
    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * No named constants define the values of this int here, and an unset field reads 0.
     */
    public int getEngine() {
        return engine;
    }

    public void setEngine(int engine) {
        this.engine = engine;
    }

    /**
     * An int, whereas most readings above are strings; an unset field reads 0.
     */
    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    /**
     * Kept as a String, not a boolean, so it is null until set and callers compare its text
     * themselves.
     */
    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getEngineSpeed() {
        return engineSpeed;
    }

    public void setEngineSpeed(String engineSpeed) {
        this.engineSpeed = engineSpeed;
    }

    public String getGear() {
        return gear;
    }

    public void setGear(String gear) {
        this.gear = gear;
    }

    /**
     * Returns the same GpsBean reference that was set, not a copy, so changes made through it show
     * up in this status object.
     */
    public GpsBean getGps() {
        return gps;
    }

    /**
     * Stores the reference as given; passing null clears the location.
     */
    public void setGps(GpsBean gps) {
        this.gps = gps;
    }

    /**
     * Follows the same reference rule as getGps and returns null until setLock runs.
     */
    public LockBean getLock() {
        return lock;
    }

    public void setLock(LockBean lock) {
        this.lock = lock;
    }

    public WindowBean getWindow() {
        return window;
    }

    public void setWindow(WindowBean window) {
        this.window = window;
    }

    public DoorBean getDoor() {
        return door;
    }

    public void setDoor(DoorBean door) {
        this.door = door;
    }

    public AirConditionerBean getAirConditioner() {
        return airConditioner;
    }

    public void setAirConditioner(AirConditionerBean airConditioner) {
        this.airConditioner = airConditioner;
    }

    public SeatBean getSeat() {
        return seat;
    }

    public void setSeat(SeatBean seat) {
        this.seat = seat;
    }

    /**
     * 门锁状态
     */
    public static class LockBean {
        /**
         * 左前门
         */
        private int lf;
        /**
         * 左后门
         */
        private int lr;
        /**
         * 右前门
         */
        private int rf;
        /**
         * 右后门
         */
        private int rr;

        /**
         * These are ints with no named constants for their values; an unset lock field reads 0.
         */
        public int getLf() {
            return lf;
        }

        public void setLf(int lf) {
            this.lf = lf;
        }

        public int getLr() {
            return lr;
        }

        public void setLr(int lr) {
            this.lr = lr;
        }

        public int getRf() {
            return rf;
        }

        public void setRf(int rf) {
            this.rf = rf;
        }

        public int getRr() {
            return rr;
        }

        public void setRr(int rr) {
            this.rr = rr;
        }
    }

    /**
     * 窗状态开：1；关：0
     */
    public static class WindowBean {
        /**
         * 左前窗门
         */
        private int lf;
        /**
         * 左后窗门
         */
        private int lr;
        /**
         * 右前窗门
         */
        private int rf;
        /**
         * 右后窗门
         */
        private int rr;
        /**
         * 前天窗
         */
        private int sr;
        /**
         * 后天窗
         */
        private int srs;

        /**
         * Following the class comment's 1-for-open rule, an unset field reads 0, so a window never
         * reported on looks closed.
         */
        public int getLf() {
            return lf;
        }

        public void setLf(int lf) {
            this.lf = lf;
        }

        public int getLr() {
            return lr;
        }

        public void setLr(int lr) {
            this.lr = lr;
        }

        public int getRf() {
            return rf;
        }

        public void setRf(int rf) {
            this.rf = rf;
        }

        public int getRr() {
            return rr;
        }

        public void setRr(int rr) {
            this.rr = rr;
        }

        public int getSr() {
            return sr;
        }

        public void setSr(int sr) {
            this.sr = sr;
        }

        public int getSrs() {
            return srs;
        }

        public void setSrs(int srs) {
            this.srs = srs;
        }
    }

    /**
     * 门状态， 开：1  关 0
     */
    public static class DoorBean {
        /**
         * 左前门
         */
        private int lf;
        /**
         * 左后门
         */
        private int lr;
        /**
         * 右前门
         */
        private int rf;
        /**
         * 右后门
         */
        private int rr;
        /**
         * 引擎盖
         */
        private int hood;
        /**
         * 后备箱
         */
        private int trunk;

        /**
         * Hood and trunk share the 1/0 rule of the class comment, and each unset field reads 0,
         * the closed value.
         */
        public int getLf() {
            return lf;
        }

        public void setLf(int lf) {
            this.lf = lf;
        }

        public int getLr() {
            return lr;
        }

        public void setLr(int lr) {
            this.lr = lr;
        }

        public int getRf() {
            return rf;
        }

        public void setRf(int rf) {
            this.rf = rf;
        }

        public int getRr() {
            return rr;
        }

        public void setRr(int rr) {
            this.rr = rr;
        }

        public int getHood() {
            return hood;
        }

        public void setHood(int hood) {
            this.hood = hood;
        }

        public int getTrunk() {
            return trunk;
        }

        public void setTrunk(int trunk) {
            this.trunk = trunk;
        }
    }

    /**
     * Holds nine int fields with no comments or constants; every getter returns the stored value
     * unchanged and every unset field reads 0.
     */
    public static class AirConditionerBean {
        private int ac;
        private int auto;
        private int recycle_auto;
        private int recycle_in;
        private int recycle_out;
        private int win_max;
        private int win;
        /**
         * Unlike the outer temp_in and temp_out strings, left_temp and right_temp are ints, so
         * only whole values can be stored.
         */
        private int left_temp;
        private int right_temp;

        public int getAc() {
            return ac;
        }

        public void setAc(int ac) {
            this.ac = ac;
        }

        public int getAuto() {
            return auto;
        }

        public void setAuto(int auto) {
            this.auto = auto;
        }

        public int getRecycle_auto() {
            return recycle_auto;
        }

        public void setRecycle_auto(int recycle_auto) {
            this.recycle_auto = recycle_auto;
        }

        public int getRecycle_in() {
            return recycle_in;
        }

        public void setRecycle_in(int recycle_in) {
            this.recycle_in = recycle_in;
        }

        public int getRecycle_out() {
            return recycle_out;
        }

        public void setRecycle_out(int recycle_out) {
            this.recycle_out = recycle_out;
        }

        public int getWin_max() {
            return win_max;
        }

        public void setWin_max(int win_max) {
            this.win_max = win_max;
        }

        public int getWin() {
            return win;
        }

        public void setWin(int win) {
            this.win = win;
        }

        public int getLeft_temp() {
            return left_temp;
        }

        public void setLeft_temp(int left_temp) {
            this.left_temp = left_temp;
        }

        public int getRight_temp() {
            return right_temp;
        }

        public void setRight_temp(int right_temp) {
            this.right_temp = right_temp;
        }
    }

    /**
     * Four int fields, stored and returned unchanged; unset ones read 0.
     */
    public static class SeatBean {
        private int left_auto;
        private int left_temp;
        private int right_auto;
        private int right_temp;

        public int getLeft_auto() {
            return left_auto;
        }

        public void setLeft_auto(int left_auto) {
            this.left_auto = left_auto;
        }

        public int getLeft_temp() {
            return left_temp;
        }

        public void setLeft_temp(int left_temp) {
            this.left_temp = left_temp;
        }

        public int getRight_auto() {
            return right_auto;
        }

        public void setRight_auto(int right_auto) {
            this.right_auto = right_auto;
        }

        public int getRight_temp() {
            return right_temp;
        }

        public void setRight_temp(int right_temp) {
            this.right_temp = right_temp;
        }
    }

    /**
     * lat and lng are doubles that default to 0.0, so an unset fix reads as the point 0,0 and
     * cannot be told from a real reading there; time is a long with no unit stated here.
     */
    public static class GpsBean {
        /**
         * 时间
         */
        private long time;
        /**
         * 纬度
         */
        private double lat;
        /**
         * 经度
         */
        private double lng;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
