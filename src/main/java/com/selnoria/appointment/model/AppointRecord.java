/*
 * Carries the fields of one appointment record as a mutable bean: ids for the record, car, shop
 * and booked shop, customer details, text timestamps, a numeric status and a nested AppointInfo.
 * Callers fill it through the setters and read it through the getters. equals, hashCode and
 * toString each read all fifteen fields through the getters, so they stay consistent with one
 * another. getStatusDesc turns the status code into a display label. Nothing is validated, and
 * every field starts null and may stay null.
 */
package com.selnoria.appointment.model;

public class AppointRecord{

    private Integer     appointConfigId;
    private String      appointDate;
    private Long        appointShopId;
    private Long        carId;
    private String      carModel;
    private String      createTime;
    private String      customerName;
    private String      customerPhone;
    private String      followUpSa;
    private Long        id;
    private Long        shopId;
    private String      projectName;
    private String      shopName;
    /**
     * Nested object compared and hashed through AppointInfo's own equals and hashCode, so changing
     * those methods changes how whole records compare.
     */
    private AppointInfo appointConfig;
    /**
     * Code read by getStatusDesc: 1 to 4 have labels, any other number yields an empty string, and
     * null makes getStatusDesc throw.
     */
    private Integer     status;

    /**
     * Asked of the other object by equals, so a subclass that overrides this can refuse to equal a
     * plain AppointRecord, keeping equals symmetric in both directions.
     */
    protected boolean canEqual(Object other)
    {
        return other instanceof AppointRecord;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AppointRecord)) {
            return false;
        }
        AppointRecord other = (AppointRecord) o;
        // Checked on the other object rather than this one, so a subclass's canEqual has a say
        // even when the base-class equals is the one running.
        if (!other.canEqual(this)) {
            return false;
        }
        // Every field uses the same null-safe rule: two nulls match, null against non-null fails,
        // otherwise the value's own equals decides; the first mismatch returns false and later
        // fields are not read.
        Integer this$appointConfigId = getAppointConfigId();
        Integer other$appointConfigId = other.getAppointConfigId();
        if (this$appointConfigId == null ? other$appointConfigId != null
                : !this$appointConfigId.equals(other$appointConfigId)) {
            return false;
        }
        // Dates and times are held as text, so they match only when the strings are identical; two
        // spellings of the same moment compare unequal.
        String this$appointDate = getAppointDate();
        String other$appointDate = other.getAppointDate();
        if (this$appointDate == null ? other$appointDate != null
                : !this$appointDate.equals(other$appointDate)) {
            return false;
        }
        Long this$appointShopId = getAppointShopId();
        Long other$appointShopId = other.getAppointShopId();
        if (this$appointShopId == null ? other$appointShopId != null
                : !this$appointShopId.equals(other$appointShopId)) {
            return false;
        }
        Long this$carId = getCarId();
        Long other$carId = other.getCarId();
        if (this$carId == null ? other$carId != null : !this$carId.equals(other$carId)) {
            return false;
        }
        String this$carModel = getCarModel();
        String other$carModel = other.getCarModel();
        if (this$carModel == null ? other$carModel != null : !this$carModel.equals(other$carModel))
        {
            return false;
        }
        String this$createTime = getCreateTime();
        String other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null
                : !this$createTime.equals(other$createTime)) {
            return false;
        }
        String this$customerName = getCustomerName();
        String other$customerName = other.getCustomerName();
        if (this$customerName == null ? other$customerName != null
                : !this$customerName.equals(other$customerName)) {
            return false;
        }
        String this$customerPhone = getCustomerPhone();
        String other$customerPhone = other.getCustomerPhone();
        if (this$customerPhone == null ? other$customerPhone != null
                : !this$customerPhone.equals(other$customerPhone)) {
            return false;
        }
        String this$followUpSa = getFollowUpSa();
        String other$followUpSa = other.getFollowUpSa();
        if (this$followUpSa == null ? other$followUpSa != null
                : !this$followUpSa.equals(other$followUpSa)) {
            return false;
        }
        // Long.equals compares values, not references, so ids beyond the small boxed cache still
        // match where == would not.
        Long   this$id     = getId();
        Long   other$id    = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        Long   this$shopId = getShopId();
        Long   other$shopId = other.getShopId();
        if (this$shopId == null ? other$shopId != null : !this$shopId.equals(other$shopId)) {
            return false;
        }
        String   this$projectName = getProjectName();
        String   other$projectName = other.getProjectName();
        if (this$projectName == null ? other$projectName != null
                : !this$projectName.equals(other$projectName)) {
            return false;
        }
        String this$shopName = getShopName();
        String other$shopName = other.getShopName();
        if (this$shopName == null ? other$shopName != null
                : !this$shopName.equals(other$shopName)) {
            return false;
        }
        AppointInfo this$appointConfig = getAppointConfig();
        AppointInfo other$appointConfig = other.getAppointConfig();
        if (this$appointConfig == null ? other$appointConfig != null
                : !this$appointConfig.equals(other$appointConfig)) {
            return false;
        }
        Integer   this$status = getStatus();
        Integer   other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same fifteen fields that equals compares, in the same order, so equal records
     * always hash alike. It starts at 1, then for each field multiplies by 59 and adds that
     * field's hash, or 43 when the field is null. With the first two fields null: 1*59+43 = 102,
     * then 102*59+43 = 6061. Later products overflow and wrap in int arithmetic, which changes the
     * number but not its consistency. Changing a field after putting the record in a HashSet or
     * HashMap key changes its hash, and the entry can no longer be found.
     */
    @Override
    public int hashCode()
    {
        int result = 1;
        Integer $appointConfigId = getAppointConfigId();
        result = result * 59 + ($appointConfigId == null ? 43 : $appointConfigId.hashCode());
        String $appointDate = getAppointDate();
        result = result * 59 + ($appointDate == null ? 43 : $appointDate.hashCode());
        Long $appointShopId = getAppointShopId();
        result = result * 59 + ($appointShopId == null ? 43 : $appointShopId.hashCode());
        Long $carId = getCarId();
        result = result * 59 + ($carId == null ? 43 : $carId.hashCode());
        String $carModel = getCarModel();
        result = result * 59 + ($carModel == null ? 43 : $carModel.hashCode());
        String $createTime = getCreateTime();
        result = result * 59 + ($createTime == null ? 43 : $createTime.hashCode());
        String $customerName = getCustomerName();
        result = result * 59 + ($customerName == null ? 43 : $customerName.hashCode());
        String $customerPhone = getCustomerPhone();
        result = result * 59 + ($customerPhone == null ? 43 : $customerPhone.hashCode());
        String $followUpSa = getFollowUpSa();
        result = result * 59 + ($followUpSa == null ? 43 : $followUpSa.hashCode());
        Long $id = getId();
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        Long $shopId = getShopId();
        result = result * 59 + ($shopId == null ? 43 : $shopId.hashCode());
        String   $projectName = getProjectName();
        result = result * 59 + ($projectName == null ? 43 : $projectName.hashCode());
        String   $shopName = getShopName();
        result = result * 59 + ($shopName == null ? 43 : $shopName.hashCode());
        AppointInfo   $appointConfig = getAppointConfig();
        result = result * 59 + ($appointConfig == null ? 43 : $appointConfig.hashCode());
        Integer $status        = getStatus();
        result = result * 59 + ($status == null ? 43 : $status.hashCode());
        return result;
    }

    public void setAppointConfig(AppointInfo appointConfig)
    {
        this.appointConfig = appointConfig;
    }

    public void setAppointConfigId(Integer appointConfigId)
    {
        this.appointConfigId = appointConfigId;
    }

    public void setAppointDate(String appointDate)
    {
        this.appointDate = appointDate;
    }

    public void setAppointShopId(Long appointShopId)
    {
        this.appointShopId = appointShopId;
    }

    public void setCarId(Long carId)
    {
        this.carId = carId;
    }

    public void setCarModel(String carModel)
    {
        this.carModel = carModel;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone)
    {
        this.customerPhone = customerPhone;
    }

    public void setFollowUpSa(String followUpSa)
    {
        this.followUpSa = followUpSa;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    public void setShopId(Long shopId)
    {
        this.shopId = shopId;
    }

    public void setShopName(String shopName)
    {
        this.shopName = shopName;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }

    /**
     * Lists all fifteen fields in declaration order, printing nulls as null and the nested config
     * through its own toString. Customer name and phone are included, so any log line built from a
     * record carries them.
     */
    public String toString()
    {
        return "AppointRecord(appointConfigId=" + getAppointConfigId() + ", appointDate=" + getAppointDate() + ", appointShopId=" + getAppointShopId() + ", carId=" + getCarId() + ", carModel=" + getCarModel() + ", createTime=" + getCreateTime() + ", customerName=" + getCustomerName() + ", customerPhone=" + getCustomerPhone() + ", followUpSa=" + getFollowUpSa() + ", id=" + getId() + ", shopId=" + getShopId() + ", projectName=" + getProjectName() + ", shopName=" + getShopName() + ", appointConfig=" + getAppointConfig() + ", status=" + getStatus() + ")";
    }

    public Integer getAppointConfigId()
    {
        return this.appointConfigId;
    }

    public String getAppointDate()
    {
        return this.appointDate;
    }

    public Long getAppointShopId()
    {
        return this.appointShopId;
    }

    public Long getCarId()
    {
        return this.carId;
    }

    public String getCarModel()
    {
        return this.carModel;
    }

    public String getCreateTime()
    {
        return this.createTime;
    }

    public String getCustomerName()
    {
        return this.customerName;
    }

    public String getCustomerPhone()
    {
        return this.customerPhone;
    }

    public String getFollowUpSa()
    {
        return this.followUpSa;
    }

    public Long getId()
    {
        return this.id;
    }

    public Long getShopId()
    {
        return this.shopId;
    }

    public String getProjectName()
    {
        return this.projectName;
    }

    public String getShopName()
    {
        return this.shopName;
    }

    public AppointInfo getAppointConfig()
    {
        return this.appointConfig;
    }

    public Integer getStatus()
    {
        return this.status;
    }

    /**
     * Switching on the boxed status unboxes it first, so a null status throws
     * NullPointerException; status must be set before a label is asked for.
     */
    public String getStatusDesc(){
        switch (this.status) {
            // Codes 1 to 4 each return a fixed label directly, so no case falls through to the
            // next.
            case 1:
                return "已预约";
            case 2:
                return "已到店";
            case 3:
                return "逾期未到";
            case 4:
                return "已取消";
        }
        // Reached for any code outside 1 to 4, such as 0, 5 or a negative number, which gives an
        // empty label rather than an error.
        return "";
    }
}
