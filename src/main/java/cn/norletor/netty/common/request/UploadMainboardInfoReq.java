/*
 * Setter-only holder for eleven string fields with one- and two-letter names; each field has
 * exactly one setter and no getter.
 */
package cn.norletor.netty.common.request;

/**
 * 上传仓位信息 - 上行
 */
public class UploadMainboardInfoReq {
    /**
     * All values are strings with no format or range check, and a field left unset stays null; the
     * setters are independent, so they can be called in any order.
     */
    private String i;
    private String n;
    private String co;
    private String g;
    private String p;
    private String c;
    private String ca;
    private String cu;
    private String pi;
    private String cn;
    private String ce;

    public void setI(String i) {
        this.i = i;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public void setG(String g) {
        this.g = g;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public void setCu(String cu) {
        this.cu = cu;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setCe(String ce) {
        this.ce = ce;
    }
}
