/*
 * Setter-only holder for three strings c, d and s; with no getters, nothing reads them back
 * through this class.
 */
package cn.norletor.netty.common.request;

/**
 * 上报设备故障 - 上行
 */
public class ReportEquipmentFailureReq {
    private String c;
    private String d;
    private String s;

    public void setC(String c) {
        this.c = c;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setS(String s) {
        this.s = s;
    }
}
