/*
 * A mutable snapshot of the device's reported settings, stored as the raw ints and booleans the
 * device sends, with no range checks. A few fields start at non-zero defaults so that reads before
 * the first notification get usable numbers. Front and rear values are kept as separate pairs.
 * Many options have setters but no getters, so this class stores them without exposing them again.
 */
package com.jieli.camera168.model;

/** The settings the device reports in its notifications (sizes in MB, rates in fps/Hz). */
public class DeviceSettingInfo {
    /**
     * Starts at 1 rather than 0, so a read before any notification sees 1; the other int fields
     * start at 0 unless they are given a value here.
     */
    private int cameraType = 1;
    /**
     * Left and total are separate values in MB, and nothing checks left <= total; with total 30000
     * and left 12000, 18000 MB are in use.
     */
    private int leftStorage;
    private int totalStorage;
    /**
     * Starts at 2 until the device reports; what each number means comes from the device's
     * notifications, not from this class.
     */
    private int recordState = 2;
    /**
     * These video and photo options keep the device's raw numbers; this class has setters but no
     * getters for them.
     */
    private int videoExp;
    private int videoLoop;
    private int videoInv;
    private int photoSharpness;
    private int photoExp;
    private int tvMode;
    private int photoIso;
    private int photoReso;
    private int selfTime;
    private int lightFrequece;
    private int batStatus;
    /**
     * One of the few photo values with a getter, so it can be read back after a notification sets
     * it.
     */
    private int photoQualityIndex;
    private int screenOn;
    private int gravitySensor;
    /**
     * Front and rear values are independent, so a notification that sets only one side leaves the
     * other at its previous value.
     */
    private int frontLevel;
    private int rearLevel;
    private int frontRecordLevel;
    private int rearRecordLevel;
    private int frontFormat;
    private int rearFormat;
    /**
     * Frame rates default to 30 fps for each camera until the device reports its own.
     */
    private int frontRate = 30;
    private int rearRate = 30;
    /**
     * Audio sample rates default to 8000 Hz per camera.
     */
    private int frontSampleRate = 8000;
    private int rearSampleRate = 8000;
    private int autoShutdown;
    /**
     * When false, the rear fields keep their defaults or whatever was last set; setting this does
     * not clear them.
     */
    private boolean existRearView;
    /**
     * Boolean options default to false; only some of them have an is-getter.
     */
    private boolean videoWdr;
    private boolean videoDate;
    private boolean videoMic;
    private boolean videoParCar;
    private boolean photoDate;
    private boolean moveCheck;
    private boolean RTVoice;
    private boolean burstShot;
    private boolean openBootSound;
    private boolean keyVoice;
    private boolean antiTremor;
    private boolean doubleVideo;

    /**
     * Every accessor is plain field access, so any int the device sends, including a negative one,
     * is kept as it is.
     */
    public int getCameraType() { return cameraType; }
    public void setCameraType(int cameraType) { this.cameraType = cameraType; }
    public int getLeftStorage() { return leftStorage; }
    public void setLeftStorage(int leftStorage) { this.leftStorage = leftStorage; }
    public int getTotalStorage() { return totalStorage; }
    public void setTotalStorage(int totalStorage) { this.totalStorage = totalStorage; }
    public int getRecordState() { return recordState; }
    public void setRecordState(int recordState) { this.recordState = recordState; }
    public void setVideoExp(int videoExp) { this.videoExp = videoExp; }
    public void setVideoLoop(int videoLoop) { this.videoLoop = videoLoop; }
    public void setVideoInv(int videoInv) { this.videoInv = videoInv; }
    public void setPhotoSharpness(int photoSharpness) { this.photoSharpness = photoSharpness; }
    public void setPhotoExp(int photoExp) { this.photoExp = photoExp; }
    public void setTvMode(int tvMode) { this.tvMode = tvMode; }
    public void setPhotoIso(int photoIso) { this.photoIso = photoIso; }
    public void setPhotoReso(int photoReso) { this.photoReso = photoReso; }
    public void setSelfTime(int selfTime) { this.selfTime = selfTime; }
    public void setLightFrequece(int lightFrequece) { this.lightFrequece = lightFrequece; }
    public void setBatStatus(int batStatus) { this.batStatus = batStatus; }
    public int getPhotoQualityIndex() { return photoQualityIndex; }
    public void setPhotoQualityIndex(int photoQualityIndex) { this.photoQualityIndex = photoQualityIndex; }
    public void setScreenOn(int screenOn) { this.screenOn = screenOn; }
    public void setGravitySensor(int gravitySensor) { this.gravitySensor = gravitySensor; }
    public void setFrontLevel(int frontLevel) { this.frontLevel = frontLevel; }
    public void setRearLevel(int rearLevel) { this.rearLevel = rearLevel; }
    public int getFrontRecordLevel() { return frontRecordLevel; }
    public void setFrontRecordLevel(int frontRecordLevel) { this.frontRecordLevel = frontRecordLevel; }
    public int getRearRecordLevel() { return rearRecordLevel; }
    public void setRearRecordLevel(int rearRecordLevel) { this.rearRecordLevel = rearRecordLevel; }
    public int getFrontFormat() { return frontFormat; }
    public void setFrontFormat(int frontFormat) { this.frontFormat = frontFormat; }
    public int getRearFormat() { return rearFormat; }
    public void setRearFormat(int rearFormat) { this.rearFormat = rearFormat; }
    public int getFrontRate() { return frontRate; }
    public void setFrontRate(int frontRate) { this.frontRate = frontRate; }
    public int getRearRate() { return rearRate; }
    public void setRearRate(int rearRate) { this.rearRate = rearRate; }
    public int getFrontSampleRate() { return frontSampleRate; }
    public void setFrontSampleRate(int frontSampleRate) { this.frontSampleRate = frontSampleRate; }
    public int getRearSampleRate() { return rearSampleRate; }
    public void setRearSampleRate(int rearSampleRate) { this.rearSampleRate = rearSampleRate; }
    public void setAutoShutdown(int autoShutdown) { this.autoShutdown = autoShutdown; }
    public boolean isExistRearView() { return existRearView; }
    public void setExistRearView(boolean existRearView) { this.existRearView = existRearView; }
    public void setVideoWdr(boolean videoWdr) { this.videoWdr = videoWdr; }
    public boolean isVideoDate() { return videoDate; }
    public void setVideoDate(boolean videoDate) { this.videoDate = videoDate; }
    public boolean isVideoMic() { return videoMic; }
    public void setVideoMic(boolean videoMic) { this.videoMic = videoMic; }
    public boolean isVideoParCar() { return videoParCar; }
    public void setVideoParCar(boolean videoParCar) { this.videoParCar = videoParCar; }
    public void setPhotoDate(boolean photoDate) { this.photoDate = photoDate; }
    public void setMoveCheck(boolean moveCheck) { this.moveCheck = moveCheck; }
    public void setRTVoice(boolean RTVoice) { this.RTVoice = RTVoice; }
    public void setBurstShot(boolean burstShot) { this.burstShot = burstShot; }
    public boolean isOpenBootSound() { return openBootSound; }
    public void setOpenBootSound(boolean openBootSound) { this.openBootSound = openBootSound; }
    public void setKeyVoice(boolean keyVoice) { this.keyVoice = keyVoice; }
    public void setAntiTremor(boolean antiTremor) { this.antiTremor = antiTremor; }
    public void setDoubleVideo(boolean doubleVideo) { this.doubleVideo = doubleVideo; }
}
