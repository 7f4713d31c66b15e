/*
 * A plain holder of a list of PayInfoChannelParam entries, a gaming flag, a QR code string and a
 * unique key, with no checks on any of them.
 */
package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.PayInfoChannelParam;

import java.util.List;

public class ReportReversePayInfoParam {
    /**
     * Uses the base type PayInfoChannelParam, unlike GetPayCodeParamRefactor, whose list holds the
     * GetPayCodeDetailParam subtype.
     */
    private List<PayInfoChannelParam> details;
    /**
     * It is boxed, so it is null until setIsGaming is called.
     */
    private Boolean isGaming;
    private String qrCode;
    private String uniqueKey;

    public List<PayInfoChannelParam> getDetails() {
        return details;
    }

    public void setDetails(List<PayInfoChannelParam> details) {
        this.details = details;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Boolean getIsGaming() {
        return isGaming;
    }

    public void setIsGaming(Boolean isGaming) {
        this.isGaming = isGaming;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
