/*
 * One string key/value entry; ReportEquipmentParamParam carries a list of these, and both fields
 * stay null until set.
 */
package cn.norletor.netty.common.param;

/**
 * 一个设备参数：参数名和参数值
 */
public class CustomizeEquipmentParam {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
