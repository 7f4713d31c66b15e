/*
 * Empty BaseJson subclass that MsgProducer fills as the outgoing message envelope.
 */
package cn.norletor.netty.common.request;

import cn.norletor.netty.common.BaseJson;

public class RequestParam extends BaseJson {

}
