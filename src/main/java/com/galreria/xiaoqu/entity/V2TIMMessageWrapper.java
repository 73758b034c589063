/*
 * Wraps an IM SDK message so a multi-type list adapter can choose a row layout. Messages that
 * carry a custom element report TYPE_CUSTOM, and all others report TYPE_MESSAGE. Replacing the
 * message through setValue changes the type reported afterwards.
 */
package com.galreria.xiaoqu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.imsdk.v2.V2TIMMessage;

public final class V2TIMMessageWrapper implements MultiItemEntity {

    public static final int TYPE_MESSAGE = 100;
    public static final int TYPE_CUSTOM = 102;
    public static final Companion Companion = new Companion();
    private V2TIMMessage value;

    public V2TIMMessageWrapper(V2TIMMessage value) {
        this.value = value;
    }

    @Override
    public int getItemType() {
        if (this.value.getCustomElem() != null) {
            return TYPE_CUSTOM;
        }
        return TYPE_MESSAGE;
    }

    public final V2TIMMessage getValue() {
        return this.value;
    }

    public final void setValue(V2TIMMessage value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
