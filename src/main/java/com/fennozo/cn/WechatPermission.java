/*
 * Permission name string; MainActivity registers its result receiver with this same value.
 */
package com.fennozo.cn;

public final class WechatPermission
{
    public static final String WECHAT_PERMISSION = "com.fennozo.cn.wechat.permission.result";
}
