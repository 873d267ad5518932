/*
 * Carries one set of vehicle diagnostic readings plus three time-keyed series, all through plain
 * getters and setters with no computation. Scalar readings are doubles or ints, so an unset one
 * reads 0 and cannot be told from a real zero. The three series are HashMaps whose keys are time
 * strings and whose values are the readings; the class neither builds nor checks them, and it
 * stores and returns the caller's own map objects.
 */
package com.quararia.chaoda.model;

import java.util.HashMap;

/**
 * There is no constructor, so every map and string field is null until set.
 */
public class CarExamination {
    /**
     * 累积里程
     */
    private double totalMileage;
    /**
     * 故障车里程
     */
    private double faultVehicleMileage;
    /**
     * 引擎转速
     */
    private int rpm;
    /**
     * 车速
     */
    private double speed;
    /**
     * 电压采样值
     */
    private double voltage;
    /**
     * 节气门开度
     */
    private double throttlePosition;
    /**
     * 急加速次数
     */
    private int sharpAccelerateTimes;
    /**
     * 计算发动机负荷
     */
    private double calculatedEngineLoad;
    /**
     * 急减速次数
     */
    private int sharpDecelerateTimes;
    /**
     * 瞬时油耗
     */
    private double instantaneousOilConsumption;
    /**
     * 平均油耗
     */
    private double averageOilConsumption;
    /**
     * 油耗走势图
     * Key：时间
     * Value：油耗
     */
    private HashMap<String, Double> oilConsumptionMap;
    /**
     * 车速走势图
     * Key：时间
     * Value：速度
     */
    private HashMap<String, Double> speedMap;
    /**
     * 故障码数量
     */
    private int dtcNumber;
    /**
     * 故障码
     */
    private String dtcValues;
    /**
     * 空气流量
     */
    private double airFlow;
    /**
     * 进气温度
     */
    private int intakeAirTemperature;
    /**
     * 电压采样值走势图
     * Key：时间
     * Value：电压值
     */
    private HashMap<String, Double> voltageMap;
    /**
     * 进气歧管内的压力
     */
    private double intakeManifoldPressure;
    /**
     * 引擎冷却水温度
     */
    private double engineCoolantTemperature;
    /**
     * 车架号或发动机号
     */
    private String vinorEngCode;

    /**
     * An int, unlike most other readings here, so only whole values are held.
     */
    public int getIntakeAirTemperature() {
        return intakeAirTemperature;
    }

    public void setIntakeAirTemperature(int intakeAirTemperature) {
        this.intakeAirTemperature = intakeAirTemperature;
    }

    /**
     * Kept as one string; nothing here checks that its contents agree with dtcNumber, which is set
     * separately.
     */
    public String getDtcValues() {
        return dtcValues;
    }

    public double getFaultVehicleMileage() {
        return faultVehicleMileage;
    }

    public void setDtcValues(String dtcValues) {
        this.dtcValues = dtcValues;
    }

    public double getThrottlePosition() {
        return throttlePosition;
    }

    public void setThrottlePosition(double throttlePosition) {
        this.throttlePosition = throttlePosition;
    }

    /**
     * Returns the stored map itself, so a caller that adds or removes entries changes this
     * object's series.
     */
    public HashMap<String, Double> getVoltageMap() {
        return voltageMap;
    }

    /**
     * Keeps the passed map, not a copy, so later changes the caller makes to it also appear here;
     * null is accepted as is.
     */
    public void setVoltageMap(HashMap<String, Double> voltageMap) {
        this.voltageMap = voltageMap;
    }

    /**
     * Same reference rule as setVoltageMap. Because HashMap has no defined iteration order, a
     * chart drawn by iterating this map needs its time keys sorted first.
     */
    public void setOilConsumptionMap(HashMap<String, Double> oilConsumptionMap) {
        this.oilConsumptionMap = oilConsumptionMap;
    }

    public void setSpeedMap(HashMap<String, Double> speedMap) {
        this.speedMap = speedMap;
    }

    public double getAirFlow() {
        return airFlow;
    }

    public void setAirFlow(double airFlow) {
        this.airFlow = airFlow;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }

    public int getRpm() {
        return rpm;
    }

    public void setRpm(int rpm) {
        this.rpm = rpm;
    }

    /**
     * A double here, whereas AoduoCarStatus keeps speed as an int.
     */
    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public int getSharpDecelerateTimes() {
        return sharpDecelerateTimes;
    }

    public void setSharpDecelerateTimes(int sharpDecelerateTimes) {
        this.sharpDecelerateTimes = sharpDecelerateTimes;
    }

    public double getInstantaneousOilConsumption() {
        return instantaneousOilConsumption;
    }

    public void setInstantaneousOilConsumption(double instantaneousOilConsumption) {
        this.instantaneousOilConsumption = instantaneousOilConsumption;
    }

    public double getAverageOilConsumption() {
        return averageOilConsumption;
    }

    public void setAverageOilConsumption(double averageOilConsumption) {
        this.averageOilConsumption = averageOilConsumption;
    }

    public HashMap<String, Double> getOilConsumptionMap() {
        return oilConsumptionMap;
    }

    public HashMap<String, Double> getSpeedMap() {
        return speedMap;
    }

    public double getIntakeManifoldPressure() {
        return intakeManifoldPressure;
    }

    public void setIntakeManifoldPressure(double intakeManifoldPressure) {
        this.intakeManifoldPressure = intakeManifoldPressure;
    }

    public double getEngineCoolantTemperature() {
        return engineCoolantTemperature;
    }

    public void setEngineCoolantTemperature(double engineCoolantTemperature) {
        this.engineCoolantTemperature = engineCoolantTemperature;
    }

    public void setFaultVehicleMileage(double faultVehicleMileage) {
        this.faultVehicleMileage = faultVehicleMileage;
    }

    /**
     * One string holds either identifier; nothing here records which kind it is.
     */
    public String getVinorEngCode() {
        return vinorEngCode;
    }

    public void setVinorEngCode(String vinorEngCode) {
        this.vinorEngCode = vinorEngCode;
    }

    public double getCalculatedEngineLoad() {
        return calculatedEngineLoad;
    }

    public void setCalculatedEngineLoad(double calculatedEngineLoad) {
        this.calculatedEngineLoad = calculatedEngineLoad;
    }

    /**
     * Independent of dtcValues; setting one does not update the other.
     */
    public int getDtcNumber() {
        return dtcNumber;
    }

    public void setDtcNumber(int dtcNumber) {
        this.dtcNumber = dtcNumber;
    }

    /**
     * DailySummary has a field with the same name, but no code here links the two objects.
     */
    public int getSharpAccelerateTimes() {
        return sharpAccelerateTimes;
    }

    public void setSharpAccelerateTimes(int sharpAccelerateTimes) {
        this.sharpAccelerateTimes = sharpAccelerateTimes;
    }
}
