/*
 * A plain holder shaped like UploadCoinsParam, with giftInc and giftTotal in place of the coin
 * fields plus an extra originType. All five values are strings stored without parsing or checks.
 */
package cn.norletor.netty.common.param;

public class UploadGiftParam {
    private String mainPosition;
    private String giftInc;
    private String giftTotal;
    private String uniqueCode;
    /**
     * Null until setOriginType is called; no default is given.
     */
    private String originType;

    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public String getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(String mainPosition) {
        this.mainPosition = mainPosition;
    }

    public String getGiftInc() {
        return giftInc;
    }

    public void setGiftInc(String giftInc) {
        this.giftInc = giftInc;
    }

    public String getGiftTotal() {
        return giftTotal;
    }

    public void setGiftTotal(String giftTotal) {
        this.giftTotal = giftTotal;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
