package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 设备解绑通知 - 回执
 */
public class EqUnBindNoticeResultParam extends UniqueCodeParam {
}
