/*
 * Push SDK service subclass that adds no behavior of its own.
 */
package com.galreria.xiaoqu.service;

import com.igexin.sdk.PushService;

public final class MaskPushService extends PushService {
}
