/*
 * Carries i, t and uniqueCode with getters and setters; RemoteDivisionReq has only i and t, as
 * setters without getters, and no unique code.
 */
package cn.norletor.netty.common.param;

/**
 * 远程上分结果的参数
 */
public class RemoteDivisionParam {
    private String i;
    private String t;
    private String uniqueCode;

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
