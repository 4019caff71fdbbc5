package com.zallafen.fangzhiguanjia.bean;

/**
 * Answer of /addr/updateReceiveaddr.do. The app does not read it.
 */
public class UpdataAddr {
}
