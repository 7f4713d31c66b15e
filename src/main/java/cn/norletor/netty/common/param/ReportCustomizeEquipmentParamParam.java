/*
 * Holds a unique code and a list of CustomizeEquipmentParam entries; the setters store their
 * arguments as given, so a null or empty list passes through unchanged.
 */
package cn.norletor.netty.common.param;

import java.util.List;

public class ReportCustomizeEquipmentParamParam {
    private String uniqueCode;
    private List<CustomizeEquipmentParam> details;

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public List<CustomizeEquipmentParam> getDetails() {
        return details;
    }

    public void setDetails(List<CustomizeEquipmentParam> details) {
        this.details = details;
    }
}
