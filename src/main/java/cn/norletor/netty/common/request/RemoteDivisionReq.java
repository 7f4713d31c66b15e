/*
 * Setter-only holder for strings i and t; unlike RemoteDivisionParam it has no getters.
 */
package cn.norletor.netty.common.request;

/**
 * 远程上分 - 回执
 */
public class RemoteDivisionReq {
    private String i;
    private String t;

    public void setI(String i) {
        this.i = i;
    }

    public void setT(String t) {
        this.t = t;
    }
}
