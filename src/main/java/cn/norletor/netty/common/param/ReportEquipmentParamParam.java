/*
 * Pairs a list of CustomizeEquipmentParam entries with a unique code; the setter keeps the
 * caller's list itself, so later changes to that list show through the getter.
 */
package cn.norletor.netty.common.param;

import java.util.List;

/**
 * 上报设备参数的参数
 */
public class ReportEquipmentParamParam {
    private List<CustomizeEquipmentParam> details;
    private String uniqueCode;

    public List<CustomizeEquipmentParam> getDetails() {
        return details;
    }

    public void setDetails(List<CustomizeEquipmentParam> details) {
        this.details = details;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
