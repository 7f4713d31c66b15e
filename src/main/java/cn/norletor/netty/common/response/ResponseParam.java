package cn.norletor.netty.common.response;

import cn.norletor.netty.common.BaseJson;

/**
 * 服务器下行参数
 */
public class ResponseParam extends BaseJson {

}
