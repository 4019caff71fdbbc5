package com.zallafen.fangzhiguanjia.bean;

/**
 * Answer of /addr/saveReceiveaddr.do. The app does not read it.
 */
public class AddAddr {
}
