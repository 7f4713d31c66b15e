/*
 * A plain holder of channel names, a gaming flag and a unique key, each stored as given with no
 * checks.
 */
package cn.norletor.netty.common.param;

import java.util.List;

public class GetPayCodeParam {
    private List<String> selectChannels;
    /**
     * It is boxed, so null means unset; its accessors follow getIsGaming/setIsGaming naming.
     */
    private Boolean isGaming;
    private String uniqueKey;

    public List<String> getSelectChannels() {
        return selectChannels;
    }

    public void setSelectChannels(List<String> selectChannels) {
        this.selectChannels = selectChannels;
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
