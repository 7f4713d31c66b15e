package cn.norletor.netty.common.param;

import cn.norletor.netty.common.param.parent.UniqueCodeParam;

/**
 * 设备绑定通知 - 回执
 */
public class EqBindNoticeResultParam extends UniqueCodeParam {
}
