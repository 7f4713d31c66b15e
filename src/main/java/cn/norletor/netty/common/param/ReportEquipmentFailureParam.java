/*
 * Caller-side failure report with a code, description, status and unique code, all strings with no
 * format or range check and each null until set. ReportEquipmentFailureReq holds only three
 * setter-only strings and no unique code; this class also has getters.
 */
package cn.norletor.netty.common.param;

/**
 * 上报设备故障的参数
 */
public class ReportEquipmentFailureParam {
    private String errorCode;
    private String errorDesc;
    private String errorStatus;
    private String uniqueCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(String errorStatus) {
        this.errorStatus = errorStatus;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
