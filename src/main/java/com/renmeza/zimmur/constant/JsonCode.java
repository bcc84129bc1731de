/*
 * Declares the app's six-digit result codes as string constants, each value matching the digits in
 * its name. Because they are Strings, the leading zeros of "000000" are kept, and comparisons need
 * equals rather than ==.
 */
package com.renmeza.zimmur.constant;

public class JsonCode {
    public static final String CODE_000000 = "000000";// 成功
    public static final String CODE_100000 = "100000";
    public static final String CODE_100100 = "100100";// user
    public static final String CODE_100200 = "100200";// rsa
    public static final String CODE_100401 = "100401";// api
    public static final String CODE_200100 = "200100";// 帐号密码未通过校验
    public static final String CODE_200101 = "200101";// 登录账号或密码错误
    public static final String CODE_200102 = "200102";// 账号密码错误次数过多，请30分钟后重试
    public static final String CODE_200103 = "200103";// 账号密码错误次数过多，请使用验证码重新登录
    public static final String CODE_200301 = "200301";// 金额不符
    public static final String CODE_200401 = "200401";// 改价后应付款金额必须为服装实付款与运费之和
    public static final String CODE_300301 = "300301";// 无效颜色分类
}
