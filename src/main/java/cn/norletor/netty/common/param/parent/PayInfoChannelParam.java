/*
 * Base holding channel number, count and amount as strings, all null until set, so nothing here
 * parses or range-checks them; EqStartResultDetailParam extends it without adding fields.
 */
package cn.norletor.netty.common.param.parent;

/**
 * 仓位支付信息：仓位号、数量、金额
 */
public class PayInfoChannelParam {
    private String channelNo;
    private String count;
    private String amount;

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
