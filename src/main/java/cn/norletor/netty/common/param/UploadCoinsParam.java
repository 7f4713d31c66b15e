/*
 * A plain holder of four strings: mainPosition, coinsInc, coinsTotal and uniqueCode. The counts
 * are kept as text, so nothing here parses or checks them, and a non-numeric value is stored and
 * returned unchanged.
 */
package cn.norletor.netty.common.param;

public class UploadCoinsParam {
    private String mainPosition;
    private String coinsInc;
    private String coinsTotal;
    private String uniqueCode;

    public String getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(String mainPosition) {
        this.mainPosition = mainPosition;
    }

    public String getCoinsInc() {
        return coinsInc;
    }

    public void setCoinsInc(String coinsInc) {
        this.coinsInc = coinsInc;
    }

    public String getCoinsTotal() {
        return coinsTotal;
    }

    public void setCoinsTotal(String coinsTotal) {
        this.coinsTotal = coinsTotal;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
