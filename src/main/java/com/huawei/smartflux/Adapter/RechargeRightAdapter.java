package com.huawei.smartflux.Adapter;

/**
 * 流量充值中心右边列表的适配器类型：RechargeActivity 只声明它，列表由 RechargeRightSectionAdapter 显示
 */
public class RechargeRightAdapter {
}
