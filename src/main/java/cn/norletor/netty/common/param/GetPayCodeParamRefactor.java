/*
 * Has the same shape as GetPayCodeParam, except that selectChannels holds GetPayCodeDetailParam
 * objects instead of plain strings.
 */
package cn.norletor.netty.common.param;

import java.util.List;

public class GetPayCodeParamRefactor {
    private List<GetPayCodeDetailParam> selectChannels;
    private Boolean isGaming;
    private String uniqueKey;

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<GetPayCodeDetailParam> getSelectChannels() {
        return selectChannels;
    }

    public void setSelectChannels(List<GetPayCodeDetailParam> selectChannels) {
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
